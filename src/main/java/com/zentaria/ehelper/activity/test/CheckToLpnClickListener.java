package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckToLpnClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	CheckToLpnClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getCheckToLpnParams() with the label "CheckToLPN".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getCheckToLpnParams(), "CheckToLPN");
	}

}
