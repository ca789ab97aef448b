/*
 * On click, takes the body from TestApiGSSDActivity.getSortTempDataParams and posts it through the
 * activity's postRequest under the action GetSortTempData.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

class SortTempDataClickListener implements View.OnClickListener {
	final TestApiGSSDActivity activity;

	SortTempDataClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		String payload = activity.getSortTempDataParams();
		activity.postRequest(payload, "GetSortTempData");
	}
	
}
