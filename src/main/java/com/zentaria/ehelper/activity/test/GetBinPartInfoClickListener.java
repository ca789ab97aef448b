package com.zentaria.ehelper.activity.test;

import android.view.View;

class GetBinPartInfoClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	GetBinPartInfoClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getBinPartInfoParams() with the label "GetBinPartInfo".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getBinPartInfoParams(), "GetBinPartInfo");
	}

}
