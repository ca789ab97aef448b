package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckToBinAreaClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	CheckToBinAreaClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getCheckToBinAreaParams() with the label "CheckToBinArea".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getCheckToBinAreaParams(), "CheckToBinArea");
	}

}
