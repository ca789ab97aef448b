package com.zentaria.ehelper.activity.test;

import android.view.View;

/**
 * 获取签名代理人信息
 *
 */
class GetSignAgentInformationClickListener implements View.OnClickListener {
	final TestApieHelperActivity activity;

	GetSignAgentInformationClickListener(TestApieHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Edit getSignAgentInformationPayload to change what this button sends on each tap.
		activity.postRequest(activity.getSignAgentInformationPayload(), "GetSignAgentInformation");
	}
}
