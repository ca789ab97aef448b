package com.zentaria.ehelper.activity.test;

import android.view.View;

class RFLogonClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	RFLogonClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// getRequestBody23 is rebuilt on each tap; nothing is cached here.
		activity.postRequest(activity.getRequestBody23(),"RFLogon");
	}
}
