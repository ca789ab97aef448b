/*
 * Posts the check-area request that TestApiGSSDActivity builds each time its view is tapped,
 * tagged with the action name CheckArea.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

class CheckAreaClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	CheckAreaClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Pairs with getCheckAreaParams.
		activity.postRequest(activity.getCheckAreaParams(),"CheckArea");
	}
}
