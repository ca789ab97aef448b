package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckWHUIDAndBinClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	CheckWHUIDAndBinClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getCheckWhuIdAndBinParams() with the label "CheckWHUIDandBiN".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getCheckWhuIdAndBinParams(), "CheckWHUIDandBiN");
	}

}
