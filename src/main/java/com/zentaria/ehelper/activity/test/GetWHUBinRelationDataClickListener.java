package com.zentaria.ehelper.activity.test;

import android.view.View;

class GetWHUBinRelationDataClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	GetWHUBinRelationDataClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Edit getWhuBinRelationDataParams to change what this button sends; it is rebuilt per tap.
		activity.postRequest(activity.getWhuBinRelationDataParams(),"GetWHUBinRelationData");	
	}
}
