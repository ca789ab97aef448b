/*
 * Positive-button handler for the two-button confirm dialog: on confirm it toasts a fixed text; no
 * other button is overridden here.
 */
package com.zentaria.ehelper.activity.test;

import android.widget.Toast;

import com.zentaria.itss.libs.utils.DialogCallback;

class TwoButtonDialogCallback extends DialogCallback{

	final TwoButtonDialogClickListener listener;
	TwoButtonDialogCallback(TwoButtonDialogClickListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onConfirm() {
		Toast.makeText(listener.activity.context, "DialogUtils.NOTIFY_2BUTTON", Toast.LENGTH_SHORT).show();
	}
}
