package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckStockLpnClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	CheckStockLpnClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getCheckStockLpnParams() with the label "CheckStockLPN".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getCheckStockLpnParams(), "CheckStockLPN");
	}

}
