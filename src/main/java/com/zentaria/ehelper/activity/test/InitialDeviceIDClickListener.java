package com.zentaria.ehelper.activity.test;

import android.view.View;

class InitialDeviceIDClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	InitialDeviceIDClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Edit getInitialDeviceIdParams to change the body this button posts each tap.
		activity.postRequest(activity.getInitialDeviceIdParams(),"InitialDeviceID");
	}
}
