/*
 * Each tap posts the body from getQueryUphByLinePayload under the action name queryUPHByLine,
 * which starts lowercase like its sibling queries.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

/**
 *  根据line获取 uph 信息
 *
 */
class QueryUPHByLineClickListener implements View.OnClickListener {
	final TestApieHelperActivity activity;

	QueryUPHByLineClickListener(TestApieHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.postRequest(activity.getQueryUphByLinePayload(), "queryUPHByLine");
	}
}
