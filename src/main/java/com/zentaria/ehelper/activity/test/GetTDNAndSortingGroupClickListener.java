package com.zentaria.ehelper.activity.test;

import android.view.View;

class GetTDNAndSortingGroupClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	GetTDNAndSortingGroupClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Each tap calls getTdnAndSortingGroupParams afresh; the action name is a fixed literal.
		activity.postRequest(activity.getTdnAndSortingGroupParams(), "GetTDNAndSortingGroup");
	}
}
