package com.zentaria.ehelper.activity.test;

import android.view.View;

class GetCustomerNoClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	GetCustomerNoClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getCustomerNoParams() with the label "GetCustomerNo".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getCustomerNoParams(), "GetCustomerNo");
	}

}
