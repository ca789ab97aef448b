package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckShippingInfoClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	CheckShippingInfoClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getCheckShippingInfoParams() with the label "CheckShippingInfo".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getCheckShippingInfoParams(), "CheckShippingInfo");
	}

}
