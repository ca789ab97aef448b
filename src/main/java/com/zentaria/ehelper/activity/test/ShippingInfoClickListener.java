/*
 * On click, takes the body from TestApiGSSDActivity.getShippingInfoParams and posts it through the
 * activity's postRequest under the action GetShippingInfo.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

class ShippingInfoClickListener implements View.OnClickListener {
	final TestApiGSSDActivity activity;

	ShippingInfoClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		String payload = activity.getShippingInfoParams();
		activity.postRequest(payload, "GetShippingInfo");
	}
	
}
