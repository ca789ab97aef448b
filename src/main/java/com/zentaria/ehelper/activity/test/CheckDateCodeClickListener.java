package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckDateCodeClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	CheckDateCodeClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Pairs with getRequestBody31; body numbers do not follow the button order.
		activity.postRequest(activity.getRequestBody31(),"CheckDateCode");
	}
}
