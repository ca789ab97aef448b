/*
 * Each click asks the activity for the getOtRequestByWorkPayload payload and hands it, with a
 * fixed action name, to the activity's postRequest.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

/**
 ** 自动创建 OT 申请
 *
 */
class OTRequestApplicationByWorkClickListener implements View.OnClickListener {
	/**
	 * The activity that builds and posts the request.
	 */
	final TestApieHelperActivity activity;

	OTRequestApplicationByWorkClickListener(TestApieHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Shares its action name with the by-auto listener; only the payload builder differs.
		activity.postRequest(activity.getOtRequestByWorkPayload(), "OTRequestApplicationByAuto_Create");
	}
}
