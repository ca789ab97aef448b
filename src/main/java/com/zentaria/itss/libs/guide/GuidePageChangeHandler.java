/*
 * Rewrites the guide button's counter on each page change; the page number is zero-based, so page
 * 0 of 4 reads "1/4".
 */
package com.zentaria.itss.libs.guide;

import com.zentaria.R;

class GuidePageChangeHandler implements PageListener {
	final GuideHelper helper;

	GuidePageChangeHandler(GuideHelper helper) {

		this.helper = helper;
	}

	@Override
	public void onPageChanged(int page) {

		helper.topRightButton.setText((page + 1) + "/" + helper.pageCount + "\n" + helper.activity.getString(R.string.guide_direct_in));
	}
}
