/*
 * Posts the batch-sign payload that TestApieHelperActivity builds on each tap, under the action
 * name BatchSign.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

/**
 * 批量签核
 *
 */
class BatchSignClickListener implements View.OnClickListener {
	final TestApieHelperActivity activity;

	BatchSignClickListener(TestApieHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.postRequest(activity.getBatchSignPayload(), "BatchSign");
	}
}
