/*
 * Turns the outcome of a web-service call from TestApiGSSDActivity into log lines and a result
 * screen. On failure it runs the inherited WebServiceCallback handling first, then logs the status
 * code and body. On success it also logs the URL. Either way TestViewActivity opens with the body
 * in the callbackStr extra, prefixed by a success or failure marker.
 */
package com.zentaria.ehelper.activity.test;

import android.content.Context;
import android.content.Intent;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.helper.WebServiceCallback;

class GSSDApiCallback extends WebServiceCallback {
	final TestApiGSSDActivity activity;

	GSSDApiCallback(TestApiGSSDActivity activity) {
		this.activity = activity;
	}

	@Override public void showFailure(Context context, String callbackStr, AjaxStatus status) {
		super.showFailure(context, callbackStr, status);
		activity.LogMessage("status : "+ status.getCode());
		activity.LogMessage("callbackStr : "+ callbackStr);

		Intent intent = new Intent(context, TestViewActivity.class);
		intent.putExtra("callbackStr", "失败："+ callbackStr);
		activity.startActivity(intent);
	}

	@Override public void onResponse(String url, String callbackStr, AjaxStatus status) {
		activity.LogMessage("status : "+ status.getCode());
		activity.LogMessage("url : "+ url);
		activity.LogMessage("callbackStr : "+ callbackStr);

		Intent intent = new Intent(activity.context, TestViewActivity.class);
		intent.putExtra("callbackStr", "成功："+ callbackStr);
		activity.startActivity(intent);
	}
}
