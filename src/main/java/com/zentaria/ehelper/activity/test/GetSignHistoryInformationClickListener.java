package com.zentaria.ehelper.activity.test;

import android.view.View;

/**
 * 获取签名历史信息
 *
 */
class GetSignHistoryInformationClickListener implements View.OnClickListener {
	final TestApieHelperActivity activity;

	GetSignHistoryInformationClickListener(TestApieHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Edit getSignHistoryInformationPayload to change what this button sends on each tap.
		activity.postRequest(activity.getSignHistoryInformationPayload(), "GetSignHistoryInformation");
	}
}
