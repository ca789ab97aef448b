/*
 * On click, takes the body from TestApiGSSDActivity.getShipToAndBuParams and posts it through the
 * activity's postRequest under the action GetShipToandBU.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

class ShipToAndBuClickListener implements View.OnClickListener {
	final TestApiGSSDActivity activity;

	ShipToAndBuClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		String payload = activity.getShipToAndBuParams();
		activity.postRequest(payload, "GetShipToandBU");
	}
	
}
