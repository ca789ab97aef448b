package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckToLpncClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	CheckToLpncClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getRequestBody44() with the label "CheckToLPNC".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getRequestBody44(), "CheckToLPNC");
	}

}
