/*
 * On click, takes the body from TestApiGSSDActivity.getRfidPnnDetailParams and posts it through
 * the activity's postRequest under the action GetRFIDPNNDetail.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

class RfidPnnDetailClickListener implements View.OnClickListener {
	final TestApiGSSDActivity activity;

	RfidPnnDetailClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		String payload = activity.getRfidPnnDetailParams();
		activity.postRequest(payload, "GetRFIDPNNDetail");
	}
	
}
