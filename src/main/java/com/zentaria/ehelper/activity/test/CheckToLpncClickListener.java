package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckToLpncClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	CheckToLpncClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getCheckToLpncParams() with the label "CheckToLPNC".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getCheckToLpncParams(), "CheckToLPNC");
	}

}
