package com.zentaria.ehelper.activity.test;

import android.view.View;

/**
 * 获取用户签核主属信息
 *
 */
class GetUserSignHeadInformationClickListener implements View.OnClickListener {
	final TestApieHelperActivity activity;

	GetUserSignHeadInformationClickListener(TestApieHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Edit getUserSignHeadInformationPayload to change what this button sends on each tap.
		activity.postRequest(activity.getUserSignHeadInformationPayload(), "GetUserSignHeadInformation");
	}
}
