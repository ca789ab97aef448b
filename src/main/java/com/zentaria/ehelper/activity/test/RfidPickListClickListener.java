/*
 * On click, takes the body from TestApiGSSDActivity.getRfidPickListParams and posts it through the
 * activity's postRequest under the action GetRFIDPickList.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

class RfidPickListClickListener implements View.OnClickListener {
	final TestApiGSSDActivity activity;

	RfidPickListClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		String payload = activity.getRfidPickListParams();
		activity.postRequest(payload, "GetRFIDPickList");
	}
	
}
