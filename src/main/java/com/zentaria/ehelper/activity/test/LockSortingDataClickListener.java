package com.zentaria.ehelper.activity.test;

import android.view.View;

class LockSortingDataClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	LockSortingDataClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// getLockSortingDataParams runs on every tap; repeated taps send repeated requests.
		activity.postRequest(activity.getLockSortingDataParams(),"LockSortingData");
	}
}
