/*
 * Positive-button handler for the notify dialog: on confirm it toasts a fixed text, using the
 * activity context reached through its listener.
 */
package com.zentaria.ehelper.activity.test;

import android.widget.Toast;

import com.zentaria.itss.libs.utils.DialogCallback;

class NotifyDialogCallback extends DialogCallback{

	final NotifyDialogClickListener listener;
	NotifyDialogCallback(NotifyDialogClickListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onConfirm() {
		Toast.makeText(listener.activity.context, "DialogUtils.NOTIFY", Toast.LENGTH_SHORT).show();
	}
}
