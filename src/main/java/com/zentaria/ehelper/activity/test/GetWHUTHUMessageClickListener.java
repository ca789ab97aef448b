package com.zentaria.ehelper.activity.test;

import android.view.View;

class GetWHUTHUMessageClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	GetWHUTHUMessageClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Edit getWhuThuMessageParams to change the body this button posts each tap.
		activity.postRequest(activity.getWhuThuMessageParams(),"GetWHUTHUMessage");
	}
}
