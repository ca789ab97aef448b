package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckToWHUIDClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	CheckToWHUIDClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getCheckToWhuIdParams() with the label "CheckToWHUID".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getCheckToWhuIdParams(), "CheckToWHUID");
	}

}
