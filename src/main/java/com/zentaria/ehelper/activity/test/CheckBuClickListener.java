package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckBuClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	CheckBuClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getCheckBuParams() with the label "CheckBU".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getCheckBuParams(), "CheckBU");
	}

}
