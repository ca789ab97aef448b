/*
 * Each click builds a new progress-type dialog from AlertDialogHelper with the activity's context
 * and shows it, storing it in activity.dialog and replacing whatever dialog was held there.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

import com.zentaria.itss.libs.utils.AlertDialogHelper;

class ProgressDialogClickListener implements View.OnClickListener {

	/**
	 * The owning screen, which supplies the context and keeps the shown dialog.
	 */
	final TestDialogActivity activity;
	
	ProgressDialogClickListener(TestDialogActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// progress dialog type
		activity.dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_PROGRESS);
		// No callback or message text is set, so button presses get no handling here.
		activity.dialog.show();
	}

}
