/*
 * Each tap builds a new input dialog and stores it in the activity's dialog field. It prefills the
 * dialog, attaches ReadUserDialogCallback and a ReadUser web-service URL, then shows it.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

import com.zentaria.itss.libs.utils.AlertDialogHelper;

class ReadUserDialogClickListener implements View.OnClickListener{
	final TestDialogActivity activity;

	ReadUserDialogClickListener(TestDialogActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// ReadUserDialogCallback reads this field on confirm, so it must hold the dialog that is
		// shown below.
		activity.dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_INPUT);
		activity.dialog.setEditTextValue("12321");
		activity.dialog.setCallback(new ReadUserDialogCallback(this));
		activity.dialog.setUrl("http://203.0.113.10:4000/WebServiceAction.asmx/CallAction?actionGroup=%27%27&actionName=ReadUser&nameSpace=Tuna2.BLL&actParamKeys=UserName&actParamValues=F0000001");

		activity.dialog.show();
	}
}
