package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckWHUIDAndBinClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	CheckWHUIDAndBinClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getRequestBody50() with the label "CheckWHUIDandBiN".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getRequestBody50(), "CheckWHUIDandBiN");
	}

}
