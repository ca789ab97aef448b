/*
 * Each tap posts the body returned by TestApieHelperActivity.setSignAgentPayload under the action
 * name SetSignAgentInformation.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

/**
 * 设定签名代理人信息
 *
 */
class SetSignAgentInformationClickListener implements View.OnClickListener {
	final TestApieHelperActivity activity;

	SetSignAgentInformationClickListener(TestApieHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.postRequest(activity.setSignAgentPayload(), "SetSignAgentInformation");
	}
}
