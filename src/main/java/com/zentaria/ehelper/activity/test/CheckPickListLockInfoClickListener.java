package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckPickListLockInfoClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	CheckPickListLockInfoClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getCheckPickListLockInfoParams() with the label "CheckPickListLockInfo".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getCheckPickListLockInfoParams(), "CheckPickListLockInfo");
	}

}
