package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckLPNClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	CheckLPNClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Pairs with getCheckLpnParams; edit that builder to change this request.
		activity.postRequest(activity.getCheckLpnParams(),"CheckLPN");
	}
}
