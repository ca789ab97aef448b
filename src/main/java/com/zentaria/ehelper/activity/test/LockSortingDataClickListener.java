package com.zentaria.ehelper.activity.test;

import android.view.View;

class LockSortingDataClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	LockSortingDataClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// getRequestBody21 runs on every tap; repeated taps send repeated requests.
		activity.postRequest(activity.getRequestBody21(),"LockSortingData");
	}
}
