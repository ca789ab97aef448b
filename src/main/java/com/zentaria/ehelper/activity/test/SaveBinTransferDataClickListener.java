package com.zentaria.ehelper.activity.test;

import android.view.View;

class SaveBinTransferDataClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	SaveBinTransferDataClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Edit getSaveBinTransferDataParams to change the body this button posts per tap.
		activity.postRequest(activity.getSaveBinTransferDataParams(),"SaveBinTransferData");
	}
}
