package com.zentaria.ehelper.activity.test;

import android.view.View;

class GetCtrlValClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	GetCtrlValClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getCtrlValParams() with the label "GetCtrlVal".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getCtrlValParams(), "GetCtrlVal");
	}

}
