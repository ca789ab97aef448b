package com.zentaria.ehelper.activity.test;

import android.view.View;

class PutawayCheckDataClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	PutawayCheckDataClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Edit getPutawayCheckDataParams to change the body this button posts on tap.
		activity.postRequest(activity.getPutawayCheckDataParams(),"PutawayCheckData");
	}
}
