package com.zentaria.ehelper.activity.test;

import android.view.View;

class SaveSplitWHUClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	SaveSplitWHUClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Pairs with getSaveSplitWhuParams; edit that builder to change this request.
		activity.postRequest(activity.getSaveSplitWhuParams(),"SaveSplitWHU");
	}
}
