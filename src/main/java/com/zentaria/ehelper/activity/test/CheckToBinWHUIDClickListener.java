package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckToBinWHUIDClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	CheckToBinWHUIDClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getCheckToBinWhuIdParams() with the label "CheckToBinWHUID".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getCheckToBinWhuIdParams(), "CheckToBinWHUID");
	}

}
