package com.zentaria.ehelper.activity.test;

import android.view.View;

import com.zentaria.itss.libs.utils.AlertDialogHelper;

class TwoButtonDialogClickListener implements View.OnClickListener {

	final TestDialogActivity activity;
	
	TwoButtonDialogClickListener(TestDialogActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// two-button notify dialog type
		activity.dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_CONFIRM);
		// Each click replaces the dialog held in the activity's dialog field; the callback
		// handles only its positive button.
		activity.dialog.setCallback(new TwoButtonDialogCallback(this));
		activity.dialog.setMessage("提示信息内容");
		activity.dialog.show();
	}

}
