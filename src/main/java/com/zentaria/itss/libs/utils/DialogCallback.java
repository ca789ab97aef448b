/*
 * Base class for dialog button handlers; all three methods do nothing by default, so a subclass
 * overrides only the buttons it handles.
 */
package com.zentaria.itss.libs.utils;

/**
 * What an AlertDialogHelper button does. The confirm button calls onConfirm and the cancel button
 * onCancel, after which the dialog closes. The third (neutral) button calls onNeutral and leaves
 * the dialog open; unless a subclass says otherwise that is onCancel, so a callback that closes
 * the dialog there does so itself.
 */
public class DialogCallback {

	public void onConfirm() {
	}

	public void onCancel() {
	}

	public void onNeutral() {
		onCancel();
	}
}
