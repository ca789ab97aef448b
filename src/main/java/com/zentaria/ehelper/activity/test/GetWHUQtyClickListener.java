package com.zentaria.ehelper.activity.test;

import android.view.View;

class GetWHUQtyClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	GetWHUQtyClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Edit getWhuQtyParams to change what this button sends on tap.
		activity.postRequest(activity.getWhuQtyParams(),"GetWHUQty");
	}
}
