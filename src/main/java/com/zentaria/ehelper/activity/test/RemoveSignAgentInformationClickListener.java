package com.zentaria.ehelper.activity.test;

import android.view.View;

/**
 * 取消代理人信息
 *
 */
class RemoveSignAgentInformationClickListener implements View.OnClickListener {
	final TestApieHelperActivity activity;

	RemoveSignAgentInformationClickListener(TestApieHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Edit getRemoveSignAgentInformationPayload to change what this button sends on each tap.
		activity.postRequest(activity.getRemoveSignAgentInformationPayload(), "RemoveSignAgentInformation");
	}
}
