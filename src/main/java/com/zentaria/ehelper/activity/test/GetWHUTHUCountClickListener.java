package com.zentaria.ehelper.activity.test;

import android.view.View;

class GetWHUTHUCountClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	GetWHUTHUCountClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// The body from getRequestBody17 is rebuilt each time this button fires.
		activity.postRequest(activity.getRequestBody17(),"GetWHUTHUCount");
	}
}
