/*
 * Posts the bin-confirm save request built by TestApiGSSDActivity on each tap, under the action
 * name SaveBinConfirmData.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

class SaveBinConfirmDataClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	SaveBinConfirmDataClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		activity.postRequest(activity.getSaveBinConfirmDataParams(),"SaveBinConfirmData");
	}
}
