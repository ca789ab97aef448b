package com.zentaria.ehelper.activity.test;

import android.view.View;

class SavePickDataClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	SavePickDataClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Pairs with getSavePickDataParams; edit that builder to change this request.
		activity.postRequest(activity.getSavePickDataParams(),"SavePickData");
	}
}
