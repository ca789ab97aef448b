package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckTruckLoadClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	CheckTruckLoadClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getCheckTruckLoadParams() with the label "CheckTruckLoad".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getCheckTruckLoadParams(), "CheckTruckLoad");
	}

}
