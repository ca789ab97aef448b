/*
 * Posts the date-code check request built by TestApiGSSDActivity whenever its view is tapped,
 * under the action name CheckDateCode.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckDateCodeClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	CheckDateCodeClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Pairs with getCheckDateCodeParams.
		activity.postRequest(activity.getCheckDateCodeParams(),"CheckDateCode");
	}
}
