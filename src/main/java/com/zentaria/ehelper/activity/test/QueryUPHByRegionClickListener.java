/*
 * Each tap posts the body from getQueryUphByRegionPayload under the action name queryUPHByRegion,
 * which starts lowercase like its sibling queries.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

/**
 *  根据region获取 uph 信息
 *
 */
class QueryUPHByRegionClickListener implements View.OnClickListener {
	final TestApieHelperActivity activity;

	QueryUPHByRegionClickListener(TestApieHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.postRequest(activity.getQueryUphByRegionPayload(), "queryUPHByRegion");
	}
}
