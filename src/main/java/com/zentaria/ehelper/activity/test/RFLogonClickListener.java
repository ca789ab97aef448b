package com.zentaria.ehelper.activity.test;

import android.view.View;

class RFLogonClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	RFLogonClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// getRfLogonParams is rebuilt on each tap; nothing is cached here.
		activity.postRequest(activity.getRfLogonParams(),"RFLogon");
	}
}
