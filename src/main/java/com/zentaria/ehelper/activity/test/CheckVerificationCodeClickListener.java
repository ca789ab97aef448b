package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckVerificationCodeClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	CheckVerificationCodeClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getCheckVerificationCodeParams() with the label "CheckVerificationCode".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getCheckVerificationCodeParams(), "CheckVerificationCode");
	}

}
