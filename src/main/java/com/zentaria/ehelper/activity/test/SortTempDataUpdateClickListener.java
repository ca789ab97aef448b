package com.zentaria.ehelper.activity.test;

import android.view.View;

class SortTempDataUpdateClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	SortTempDataUpdateClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Pairs with getSortTempDataUpdateParams; each tap builds and posts a new body.
		activity.postRequest(activity.getSortTempDataUpdateParams(),"SortTempDataUpdate");
	}
}
