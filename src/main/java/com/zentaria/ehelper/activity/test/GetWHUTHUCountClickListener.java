package com.zentaria.ehelper.activity.test;

import android.view.View;

class GetWHUTHUCountClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	GetWHUTHUCountClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// The body from getWhuThuCountParams is rebuilt each time this button fires.
		activity.postRequest(activity.getWhuThuCountParams(),"GetWHUTHUCount");
	}
}
