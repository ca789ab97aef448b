/*
 * Posts the consolidate-data save request that TestApiGSSDActivity builds afresh on each tap,
 * under the action name SaveConsolidateData.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

class SaveConsolidateDataClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	SaveConsolidateDataClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// Pairs with getSaveConsolidateDataParams.
		activity.postRequest(activity.getSaveConsolidateDataParams(),"SaveConsolidateData");
	}
}
