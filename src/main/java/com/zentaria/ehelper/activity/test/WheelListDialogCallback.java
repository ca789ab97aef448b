package com.zentaria.ehelper.activity.test;

import android.widget.Toast;

import com.zentaria.itss.libs.utils.DialogCallback;

class WheelListDialogCallback extends DialogCallback{

	final WheelListDialogClickListener listener;
	
	WheelListDialogCallback(WheelListDialogClickListener listener){
		this.listener = listener;
	}
	
	/**
	 * Reads the selection through the activity's dialog field, so it reflects whichever
	 * dialog was stored there last.
	 */
	@Override
	public void onConfirm() {
		Toast.makeText(listener.activity.context, "DateTimeStr:" + listener.activity.dialog.getSelectedValue(), Toast.LENGTH_SHORT).show();
	}
}
