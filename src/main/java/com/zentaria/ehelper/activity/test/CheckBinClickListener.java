package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckBinClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	CheckBinClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getCheckBinParams() with the label "CheckBin".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getCheckBinParams(), "CheckBin");
	}

}
