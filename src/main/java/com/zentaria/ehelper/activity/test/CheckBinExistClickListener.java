/*
 * Posts the bin-existence check request built by TestApiGSSDActivity whenever its view is tapped,
 * tagged with the action name CheckBinExist.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckBinExistClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	CheckBinExistClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Pairs with getCheckBinExistParams.
		activity.postRequest(activity.getCheckBinExistParams(), "CheckBinExist");
	}
}
