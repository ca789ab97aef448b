package com.zentaria.ehelper.activity.test;

import android.view.View;

class GetWHUTypeTHUTypeClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	GetWHUTypeTHUTypeClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// getWhuTypeThuTypeParams runs on every tap; its result is not kept here.
		activity.postRequest(activity.getWhuTypeThuTypeParams(),"GetWHUTypeTHUType");
	}
}
