/*
 * Positive-button handler for the error dialog: on confirm it shows a short toast, using the
 * activity context reached through its listener.
 */
package com.zentaria.ehelper.activity.test;

import android.widget.Toast;

import com.zentaria.itss.libs.utils.DialogCallback;

class ErrorDialogCallback extends DialogCallback{

	final ErrorDialogClickListener listener;
	ErrorDialogCallback(ErrorDialogClickListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onConfirm() {
		Toast.makeText(listener.activity.context, "DialogUtils.ERROR", Toast.LENGTH_SHORT).show();
	}
}
