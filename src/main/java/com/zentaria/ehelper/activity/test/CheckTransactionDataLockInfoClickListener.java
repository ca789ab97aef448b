/*
 * Click handler that sends one test request through the activity: it builds the transaction-data
 * lock-info parameters and hands them to postRequest under a fixed label.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckTransactionDataLockInfoClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	CheckTransactionDataLockInfoClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getCheckTransactionDataLockInfoParams() with the label
	 * "CheckTransactionDataLockInfo".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getCheckTransactionDataLockInfoParams(), "CheckTransactionDataLockInfo");
	}

}
