/*
 * Handles confirmation of the input dialog opened by ReadUserDialogClickListener. It reads that
 * dialog's text and shows it in a short toast on the activity's context.
 */
package com.zentaria.ehelper.activity.test;

import android.widget.Toast;

import com.zentaria.itss.libs.utils.DialogCallback;

class ReadUserDialogCallback extends DialogCallback{
	final ReadUserDialogClickListener listener;

	ReadUserDialogCallback(ReadUserDialogClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onConfirm() {
		// Reads whichever dialog activity.dialog holds now; a later click replaces it.
		String editTextValue = listener.activity.dialog.getInputText();
		Toast.makeText(listener.activity.context, "EditTextValue="+ editTextValue, Toast.LENGTH_SHORT).show();
	}
}
