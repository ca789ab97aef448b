package com.zentaria.ehelper.activity.test;

import android.view.View;

class SaveSplitTHUClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	SaveSplitTHUClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Pairs with getSaveSplitThuParams; edit that builder to change this request.
		activity.postRequest(activity.getSaveSplitThuParams(),"SaveSplitTHU");
	}
}
