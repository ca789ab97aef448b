package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckWHUIDClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	CheckWHUIDClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getCheckWhuIdParams() with the label "CheckWHUID".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getCheckWhuIdParams(), "CheckWHUID");
	}

}
