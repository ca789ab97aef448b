/*
 * Handles the version check reply on the loading screen, and acts only while activity.keepLoading
 * is set. Each path records startupTime and ends in openHome: with AppUrl when msgHead.code is
 * "0", otherwise with an empty URL or through a posted runnable. If the reply came back within
 * 2000 ms of requestStartTime, that step is posted to run 2000 ms later instead of running at
 * once.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.common.App;
import com.zentaria.ehelper.helper.AppLogger;
import com.zentaria.ehelper.helper.WebServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class VersionCheckCallback extends WebServiceCallback {

	final LoadingActivity activity;
	
	VersionCheckCallback(LoadingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void showFailure(Context context, String json, AjaxStatus status) {
		if(activity.keepLoading)
		{
			activity.startupTime = System.currentTimeMillis();
			AppLogger.log("LoadingActivity", "get server's version failure!");
			Toast.makeText(context, activity.getString(R.string.call_webservice_fail_msg),
					Toast.LENGTH_SHORT).show();
			// Example: request sent at t, failure at t+500 gives 500 < 2000, so the runnable runs
			// near t+2500. A failure at t+3000 opens home at once. The delay is a fixed 2000 ms,
			// not the time remaining.
			if (activity.startupTime - activity.requestStartTime < 2000) {
				// new Handler() binds to the calling thread's looper, so this must run on a thread
				// that has one.
				Handler handler = new Handler();
				handler.postDelayed(new OpenHomeAfterFailureRunnable(this), 2000);
			} else {
				activity.openHome("");
			}
		}
		
	}

	@Override
	public void onResponse(String url, String response, AjaxStatus status) {
		if(activity.keepLoading)
		{
			activity.startupTime = System.currentTimeMillis();
			AppLogger.log("LoadingActivity", "callbackStr" + response);
			JSONTokener jsonParser = new JSONTokener(response);
			// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
			JSONObject retJSON;
			try {
				// A missing msgHead, code, msg, body or AppUrl throws JSONException and takes the
				// catch path, the same as malformed text.
				retJSON = new JSONObject(jsonParser);
				JSONObject msgHead = retJSON.getJSONObject("msgHead");
				String code = msgHead.getString("code");
				String msg = msgHead.getString("msg");
				AppLogger.log("LoadingActivity",
						"Code=" + code + ", Msg=" + msg);
				if ("0".equals(code)) {
					JSONObject body = retJSON
							.getJSONObject("body");
					final String AppUrl = body.getString("AppUrl");
					// Set only when the server returns an app url; UpdateApkDownloadTask clears it on
					// either button.
					App.updatePending = true;
					// Same timing rule as in showFailure; here the delayed runnable carries AppUrl
					// through to openHome.
					if (activity.startupTime - activity.requestStartTime < 2000) {
						Handler handler = new Handler();
						handler.postDelayed(new DelayedUrlRunnable(this, AppUrl),
								2000);
					} else {
						activity.openHome(AppUrl);
					}

				} else {
					// A non-"0" code only logs the message; the user sees no error, only the
					// normal move to the home screen.
					AppLogger.log("LoadingActivity",
							"错误信息：" + msg);
					if (activity.startupTime - activity.requestStartTime < 2000) {
						Handler handler = new Handler();
						handler.postDelayed(new OpenHomeAfterErrorCodeRunnable(this), 2000);
					} else {
						activity.openHome("");
					}
				}
			} catch (JSONException e) {
				AppLogger.log("LoadingActivity", e.getMessage());
				if (activity.startupTime - activity.requestStartTime < 2000) {
					Handler handler = new Handler();
					handler.postDelayed(new OpenHomeAfterJsonErrorRunnable(this), 2000);
				} else {
					activity.openHome("");
				}
			}
		}
	}
}
