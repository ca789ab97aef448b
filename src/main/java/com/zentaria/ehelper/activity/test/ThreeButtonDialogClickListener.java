package com.zentaria.ehelper.activity.test;

import android.view.View;

import com.zentaria.itss.libs.utils.AlertDialogHelper;

class ThreeButtonDialogClickListener implements View.OnClickListener {

	final TestDialogActivity activity;
	
	ThreeButtonDialogClickListener(TestDialogActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// three-button notify dialog type
		activity.dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_THREE_BUTTONS);
		// Each click replaces the dialog held in the activity's dialog field; the callback
		// handles positive and neutral buttons.
		activity.dialog.setCallback(new ThreeButtonDialogCallback(this));
		activity.dialog.setMessage("提示信息内容");
		activity.dialog.show();
	}

}
