package com.zentaria.ehelper.activity.test;

import android.view.View;

/**
 * 获取订阅信息
 *
 */
class GetSubscribeInfoClickListener implements View.OnClickListener {
	final TestApieHelperActivity activity;

	GetSubscribeInfoClickListener(TestApieHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Edit getSubscribeInfoPayload to change what GetSubscribeInfo sends; it is rebuilt every
		// tap.
		activity.postRequest(activity.getSubscribeInfoPayload(), "GetSubscribeInfo");
	}
}
