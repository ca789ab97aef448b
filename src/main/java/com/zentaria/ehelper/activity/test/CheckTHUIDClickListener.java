package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckTHUIDClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	CheckTHUIDClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getCheckThuIdParams() with the label "CheckTHUID".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getCheckThuIdParams(), "CheckTHUID");
	}

}
