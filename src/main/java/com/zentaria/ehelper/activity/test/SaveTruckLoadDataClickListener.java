package com.zentaria.ehelper.activity.test;

import android.view.View;

class SaveTruckLoadDataClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	SaveTruckLoadDataClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Pairs with getSaveTruckLoadDataParams; each tap builds and posts a new body.
		activity.postRequest(activity.getSaveTruckLoadDataParams(),"SaveTruckLoadData");
	}
}
