package com.zentaria.ehelper.activity.test;

import android.view.View;

class GetSortingListClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	GetSortingListClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Body is rebuilt from getSortingListParams on every tap, never cached between clicks.
		activity.postRequest(activity.getSortingListParams(), "GetSortingList");
	}
}
