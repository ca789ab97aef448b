package com.zentaria.ehelper.activity.test;

import android.view.View;

class GetWHUIDdetailClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	GetWHUIDdetailClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// getWhuIdDetailParams is called afresh on every tap, so no earlier body is reused.
		activity.postRequest(activity.getWhuIdDetailParams(),"GetWHUIDdetail");
	}
}
