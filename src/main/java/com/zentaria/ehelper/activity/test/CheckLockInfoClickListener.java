package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckLockInfoClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	CheckLockInfoClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Pairs with getCheckLockInfoParams; edit that builder to change this request.
		activity.postRequest(activity.getCheckLockInfoParams(),"CheckLockInfo");
	}
}
