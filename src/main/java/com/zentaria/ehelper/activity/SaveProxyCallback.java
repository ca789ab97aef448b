/*
 * Handles the server reply to a save-proxy request. Success needs code 0 in msgHead and a Body
 * whose text is exactly {"value":"1"}. It then stores the proxy account as a recent account and
 * shows a notice whose confirm finishes the activity. Any other body shows a plain failure notice,
 * a non-zero code shows the failure text followed by the server's msg, and parse errors are only
 * logged.
 */
package com.zentaria.ehelper.activity;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import org.json.JSONObject;
import org.json.JSONTokener;

class SaveProxyCallback extends WebServiceCallback {
	final SettingProxyActivity activity;

	SaveProxyCallback(SettingProxyActivity settingProxyActivity) {
		this.activity = settingProxyActivity;
	}

	@Override
	public void onResponse(String url, String detail, AjaxStatus status) {
		JSONTokener jsonParser = new JSONTokener(detail);
		try {
			JSONObject obj = new JSONObject(jsonParser);
			JSONObject msgHead = obj.optJSONObject("msgHead");
			int code = msgHead.getInt("code");
			String msg = msgHead.optString("msg");
			if (code == 0) {
				String body_json = obj.optString("Body");
				if ("{\"value\":\"1\"}".equals(body_json)) {
					// The account is saved before the notice appears, so it is kept even if the
					// user never confirms.
					activity.saveRecentAccount(activity.proxyAccount);
					AlertDialogHelper dialog = AlertDialogHelper.create(
							activity.context,
							AlertDialogHelper.TYPE_NOTIFY);
					dialog.setMessage(activity
							.getString(R.string.setting_saveproxy_success));
					dialog.setCallback(new SaveProxyFinishListener(this));
					dialog.show();
				}
				else {
					AlertDialogHelper dialog = AlertDialogHelper.create(
							activity.context,
							AlertDialogHelper.TYPE_NOTIFY);
					dialog.setMessage(activity
							.getString(R.string.setting_saveproxy_fail));
					dialog.show();
				}
			}
			else {
				// 其他异常类型
				activity.LogMessage("msg" + "=" + msg);
				AlertDialogHelper dialog = AlertDialogHelper.create(
						activity.context, AlertDialogHelper.TYPE_NOTIFY);
				// msg is appended straight after the failure text, with no separator between them.
				dialog.setMessage(activity.getString(R.string.setting_saveproxy_fail)
						+ msg);
				dialog.show();
			}
		}
		catch (Exception e) {
			activity.LogMessage(e.getMessage());
		}
	}
}
