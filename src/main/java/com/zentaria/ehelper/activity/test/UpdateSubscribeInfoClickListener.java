/*
 * Each tap posts the body returned by TestApieHelperActivity.updateSubscribePayload under the
 * action name UpdateSubscribeInfo, one request per tap.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

/**
 * 更新订阅信息
 *
 */
class UpdateSubscribeInfoClickListener implements View.OnClickListener {
	final TestApieHelperActivity activity;

	UpdateSubscribeInfoClickListener(TestApieHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.postRequest(activity.updateSubscribePayload(), "UpdateSubscribeInfo");
	}
}
