package com.zentaria.ehelper.activity.test;

import android.widget.Toast;

import com.zentaria.itss.libs.utils.DialogButtonCallback;

class ErrorDialogCallback extends DialogButtonCallback{

	final ErrorDialogClickListener listener;
	ErrorDialogCallback(ErrorDialogClickListener listener){
		this.listener = listener;
	}
	
	/**
	 * Only the positive button is handled here; the toast just echoes the dialog type.
	 */
	@Override
	public void onPositiveClick() {
		Toast.makeText(listener.activity.context, "DialogUtils.ERROR", Toast.LENGTH_SHORT).show();
	}
}
