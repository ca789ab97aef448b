package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckFromLPNCClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	CheckFromLPNCClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Pairs with getRequestBody33; the action name differs from CheckFromLPN by one letter.
		activity.postRequest(activity.getRequestBody33(),"CheckFromLPNC");
	}
}
