/*
 * Handles the login web service reply. A parsed non-empty result queues message 3 on the
 * activity's handler and reports success with the credentials captured when the request was made.
 * An empty result shows a login-failed toast.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.helper.ResponseParser;
import com.zentaria.ehelper.helper.WebServiceCallback;

class LoginCallback extends WebServiceCallback {
	final LoginActivity activity;
	private final String username;
	private final int validMinutes;
	private final String password;
	/**
	 * Like the other captured values, it is passed unchanged to onLoginSuccess.
	 */
	private final String bg;

	LoginCallback(LoginActivity activity, String username,
			String password, int validMinutes, String bg) {
		this.activity = activity;
		this.username = username;
		this.password = password;
		this.validMinutes = validMinutes;
		this.bg = bg;
	}

	@Override
	public void showFailure(Context context, String json, AjaxStatus status) {
		// The base failure handling runs first, then a short toast is added.
		super.showFailure(context, json, status);
		Toast.makeText(context, activity.getString(R.string.call_webservice_fail_msg),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResponse(String url, String response, AjaxStatus status) {
		String callbackStr = ResponseParser.parse(response);
		activity.LogMessage("callbackStr=" + callbackStr);
		// A result of only whitespace counts as a failure, the same as null.
		if (callbackStr == null || "".equals(callbackStr.trim())) {
			Toast.makeText(activity.context,
					activity.getString(R.string.login_fail),
					Toast.LENGTH_SHORT).show();
		} else {
			// The message is only queued, so the handler acts on it after onLoginSuccess has been
			// called; LoginHandler maps what 3 to login().
			activity.handler.sendEmptyMessage(3);
			activity.onLoginSuccess(username, password, validMinutes, bg);
		}
	}
}
