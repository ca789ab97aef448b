/*
 * Handles the login web-service reply by reading msgHead.code and body.loginResult with org.json.
 * On success it sets the application-wide BaseApplication.enabled flag and broadcasts the
 * IIPDLOGIN_LOGIN_ACTIVITY_RECEIVER action for listeners to react. Request failures only show a
 * toast, and a rejected login sends nothing.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.helper.WebServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResultCallback extends WebServiceCallback {
	final LoginActivity loginActivity;

	LoginResultCallback(LoginActivity activity) {
		loginActivity = activity;
	}

	/**
	 * 请求失败提示信息
	 */
	@Override
	public void showFailure(Context context, String json, AjaxStatus status) {
		// Any failed request shows the same short toast, whatever the reply or status.
		Toast.makeText(context, R.string.call_webservice_fail_msg,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResponse(String url, String json, AjaxStatus status) {

		loginActivity.LogMessage("callbackStr=" + json);
		try {
			JSONObject baseNode = new JSONObject(json);
			JSONObject msgHeadNode = baseNode.optJSONObject("msgHead");
			JSONObject bodyNode = baseNode.optJSONObject("body");

			String code = msgHeadNode.optString("code");
			String loginResultStr = bodyNode.optString("loginResult");
			loginActivity.LogMessage("-------code:" + code + "-------"
					+ "loginResult:" + loginResultStr);
			// 转变成Boolean类型
			boolean loginResult = Boolean.valueOf(loginResultStr);
			// Both must hold. Boolean.valueOf is true only for the text "true" in any letter case,
			// so code "0" with loginResult "false", or with the key missing, does nothing.
			if (("0").equals(code) && loginResult) {
				BaseApplication.enabled = loginResult;
				loginActivity.sendBroadcast(new Intent(
						"IIPDLOGIN_LOGIN_ACTIVITY_RECEIVER"));
			}

		} catch (JSONException e) {
			// Malformed JSON is only printed. No toast or broadcast follows, so the login screen
			// gets no signal.
			e.printStackTrace();
		}
	}
}
