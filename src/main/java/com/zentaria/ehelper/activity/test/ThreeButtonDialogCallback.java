/*
 * Handles the three-button dialog: confirming shows a short toast, while the neutral button calls
 * fetchUserInfo on the activity; no other button is overridden here.
 */
package com.zentaria.ehelper.activity.test;

import android.widget.Toast;

import com.zentaria.itss.libs.utils.DialogCallback;

class ThreeButtonDialogCallback extends DialogCallback{

	final ThreeButtonDialogClickListener listener;
	ThreeButtonDialogCallback(ThreeButtonDialogClickListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onConfirm() {
		Toast.makeText(listener.activity.context, "DialogUtils.NOTIFY_3BUTTON", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onNeutral() {
		listener.activity.fetchUserInfo();
	}
}
