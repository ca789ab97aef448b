/*
 * Each tap posts the body from getQueryUphByDatePayload under the action name queryUPHByDate,
 * which starts lowercase like its sibling queries.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

/**
 * 根据日期获取 uph 信息
 *
 */
class QueryUPHByDateClickListener implements View.OnClickListener {
	final TestApieHelperActivity activity;

	QueryUPHByDateClickListener(TestApieHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.postRequest(activity.getQueryUphByDatePayload(), "queryUPHByDate");
	}
}
