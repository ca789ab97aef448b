/*
 * Dialog callback that calls dismiss on the activity's query object on confirm and then finishes
 * the activity.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

class UpdateApkCloseTask extends DialogCallback {

	final UpdateApkActivity activity;
	
	UpdateApkCloseTask(UpdateApkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.query.dismiss();
		activity.finish();
	}
	
}
