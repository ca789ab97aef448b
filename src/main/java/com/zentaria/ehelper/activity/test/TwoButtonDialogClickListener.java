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
		activity.httpRequest = AlertDialogHelper.createDialog(activity.context, -861274106);
		// Each click replaces the dialog held in the activity's httpRequest field; the callback
		// handles only its positive button.
		activity.httpRequest.setCallback(new TwoButtonDialogCallback(this));
		activity.httpRequest.setMessageText("提示信息内容");
		activity.httpRequest.show();
	}

}
