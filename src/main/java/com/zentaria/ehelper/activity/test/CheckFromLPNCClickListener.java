package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckFromLPNCClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	CheckFromLPNCClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Pairs with getCheckFromLpncParams; the action name differs from CheckFromLPN by one letter.
		activity.postRequest(activity.getCheckFromLpncParams(),"CheckFromLPNC");
	}
}
