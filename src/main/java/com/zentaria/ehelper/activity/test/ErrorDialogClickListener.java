package com.zentaria.ehelper.activity.test;

import android.view.View;

import com.zentaria.itss.libs.utils.AlertDialogHelper;

class ErrorDialogClickListener implements View.OnClickListener {

	final TestDialogActivity activity;
	
	ErrorDialogClickListener(TestDialogActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// error dialog type
		activity.dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_ERROR);
		// Each click replaces the dialog held in the activity's dialog field; this callback
		// handles its positive button.
		activity.dialog.setCallback(new ErrorDialogCallback(this));
		activity.dialog.setMessage("提示信息内容");
		activity.dialog.show();
	}

}
