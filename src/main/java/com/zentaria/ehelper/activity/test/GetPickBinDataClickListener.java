package com.zentaria.ehelper.activity.test;

import android.view.View;

class GetPickBinDataClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	GetPickBinDataClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getPickBinDataParams() with the label "GetPickBinData".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getPickBinDataParams(), "GetPickBinData");
	}

}
