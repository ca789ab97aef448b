package com.zentaria.ehelper.activity.test;

import android.view.View;

class OTRequestWaringClickListener implements View.OnClickListener {
	final TestApieHelperActivity activity;

	OTRequestWaringClickListener(TestApieHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Edit getOtRequestWarningPayload to change this request; it is rebuilt per tap.
		activity.postRequest(activity.getOtRequestWarningPayload(), "OTRequestWaring");
	}
}
