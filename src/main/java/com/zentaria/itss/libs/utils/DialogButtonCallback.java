package com.zentaria.itss.libs.utils;

/**
 * A DialogCallback named after the buttons: the confirm (positive) button calls onPositiveClick,
 * the third (neutral) button onNeutralClick. The cancel button only closes the dialog.
 */
public class DialogButtonCallback extends DialogCallback {

	public void onPositiveClick() {
	}

	public void onNeutralClick() {
	}

	@Override
	public void onConfirm() {
		onPositiveClick();
	}

	@Override
	public void onNeutral() {
		onNeutralClick();
	}
}
