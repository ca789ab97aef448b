package com.zentaria.itss.libs.utils;

/**
 * A DialogCallback whose confirm button calls onAction.
 */
public class DialogAction extends DialogCallback {

	public void onAction() {
	}

	@Override
	public void onConfirm() {
		onAction();
	}
}
