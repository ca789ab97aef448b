package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckFromLPNClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	CheckFromLPNClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Pairs with getCheckFromLpnParams; edit that builder to change this request.
		activity.postRequest(activity.getCheckFromLpnParams(),"CheckFromLPN");
	}
}
