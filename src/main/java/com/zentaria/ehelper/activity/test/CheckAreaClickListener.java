package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckAreaClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	CheckAreaClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Pairs with getRequestBody27; body numbers do not follow the button order.
		activity.postRequest(activity.getRequestBody27(),"CheckArea");
	}
}
