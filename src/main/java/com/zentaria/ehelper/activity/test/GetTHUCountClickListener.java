package com.zentaria.ehelper.activity.test;

import android.view.View;

class GetTHUCountClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	GetTHUCountClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Edit getThuCountParams to change what this button sends on each tap.
		activity.postRequest(activity.getThuCountParams(), "GetTHUCount");
	}
}
