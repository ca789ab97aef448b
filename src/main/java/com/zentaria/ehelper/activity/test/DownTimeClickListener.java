/*
 * Posts the downtime payload built by TestApieHelperActivity on each tap, under the action name
 * downTime, which starts lowercase.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

/**
 *  获取 非工作时间段 信息
 *
 */
class DownTimeClickListener implements View.OnClickListener {
	final TestApieHelperActivity activity;

	DownTimeClickListener(TestApieHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.postRequest(activity.getDownTimePayload(), "downTime");
	}
}
