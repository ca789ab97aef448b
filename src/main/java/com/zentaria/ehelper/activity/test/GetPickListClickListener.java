package com.zentaria.ehelper.activity.test;

import android.view.View;

class GetPickListClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	GetPickListClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getPickListParams() with the label "GetPickList".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getPickListParams(), "GetPickList");
	}

}
