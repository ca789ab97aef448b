package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckFromWHUIDClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	CheckFromWHUIDClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Pairs with getCheckFromWhuIdParams; each tap builds and posts a new body.
		activity.postRequest(activity.getCheckFromWhuIdParams(),"CheckFromWHUID");
	}
}
