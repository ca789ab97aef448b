package com.zentaria.ehelper.activity.test;

import android.view.View;

class SaveCombineTHUClickListener implements View.OnClickListener{
	final TestApiGSSDActivity activity;

	SaveCombineTHUClickListener(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view) {
		// getSaveCombineThuParams is called on every tap; its result is not kept.
		activity.postRequest(activity.getSaveCombineThuParams(),"SaveCombineTHU");
	}
}
