package com.zentaria.ehelper.activity.test;

import android.view.View;

class ConfirmBinTransferDataClickListener implements View.OnClickListener{

	final TestApiGSSDActivity activity;
	
	ConfirmBinTransferDataClickListener(TestApiGSSDActivity activity){
		this.activity = activity;
	}
	
	/**
	 * One button, one call: posts getConfirmBinTransferDataParams() with the label "ConfirmBinTransferData".
	 */
	@Override
	public void onClick(View v) {
		activity.postRequest(activity.getConfirmBinTransferDataParams(), "ConfirmBinTransferData");
	}

}
