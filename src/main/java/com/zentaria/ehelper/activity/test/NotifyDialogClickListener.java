package com.zentaria.ehelper.activity.test;

import android.view.View;

import com.zentaria.itss.libs.utils.AlertDialogHelper;

class NotifyDialogClickListener implements View.OnClickListener {

	final TestDialogActivity activity;
	
	NotifyDialogClickListener(TestDialogActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// notify dialog type
		activity.dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_NOTIFY);
		// Each click replaces the dialog held in the activity's dialog field; this callback
		// handles its positive button.
		activity.dialog.setCallback(new NotifyDialogCallback(this));
		activity.dialog.setMessage("提示信息内容");
		activity.dialog.show();
	}

}
