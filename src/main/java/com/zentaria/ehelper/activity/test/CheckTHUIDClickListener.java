package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckTHUIDClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	CheckTHUIDClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getRequestBody40() with the label "CheckTHUID".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getRequestBody40(), "CheckTHUID");
	}

}
