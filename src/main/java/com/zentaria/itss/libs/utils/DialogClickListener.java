package com.zentaria.itss.libs.utils;

/**
 * A DialogCallback whose confirm button calls onClick.
 */
public class DialogClickListener extends DialogCallback {

	public void onClick() {
	}

	@Override
	public void onConfirm() {
		onClick();
	}
}
