/*
 * Dismisses the guide, with its closing animation, when the scroll layout reports the page end.
 */
package com.zentaria.itss.libs.guide;

class GuidePageEndHandler implements PageEndListener {
	final GuideHelper helper;

	GuidePageEndHandler(GuideHelper helper) {

		this.helper = helper;
	}

	@Override
	public void onPageEnd() {

		helper.dismiss();
	}

}
