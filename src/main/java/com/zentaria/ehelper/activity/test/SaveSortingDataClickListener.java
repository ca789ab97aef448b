package com.zentaria.ehelper.activity.test;

import android.view.View;

class SaveSortingDataClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	SaveSortingDataClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Pairs with getSaveSortingDataParams; edit that builder to change this request body.
		activity.postRequest(activity.getSaveSortingDataParams(),"SaveSortingData");
	}
}
