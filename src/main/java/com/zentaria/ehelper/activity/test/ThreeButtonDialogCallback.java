package com.zentaria.ehelper.activity.test;

import android.widget.Toast;

import com.zentaria.itss.libs.utils.DialogButtonCallback;

class ThreeButtonDialogCallback extends DialogButtonCallback{

	final ThreeButtonDialogClickListener listener;
	ThreeButtonDialogCallback(ThreeButtonDialogClickListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onPositiveClick() {
		Toast.makeText(listener.activity.context, "DialogUtils.NOTIFY_3BUTTON", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * The neutral button fetches user info from the activity instead of showing a toast.
	 */
	@Override
	public void onNeutralClick() {
		listener.activity.fetchUserInfo();
	}
}
