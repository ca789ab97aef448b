/*
 * Connects the guide's top-right button to GuideHelper.dismiss, so a tap closes the guide with its
 * animation.
 */
package com.zentaria.itss.libs.guide;

import android.view.View;

class GuideDismissClickListener implements View.OnClickListener {
	final GuideHelper helper;

	GuideDismissClickListener(GuideHelper helper) {

		this.helper = helper;
	}

	@Override
	public void onClick(View v) {

		helper.dismiss();
	}

}
