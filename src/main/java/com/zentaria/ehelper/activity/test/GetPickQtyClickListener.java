package com.zentaria.ehelper.activity.test;

import android.view.View;

class GetPickQtyClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	GetPickQtyClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getPickQtyParams() with the label "GetPickQty".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getPickQtyParams(), "GetPickQty");
	}

}
