/*
 * Handles the server reply to a remove-proxy request. Code and msg are read from msgHead. Success
 * needs code 0 and a Body whose text is exactly {"value":"1"}; it shows a notice whose confirm
 * finishes the activity. Every other reply shows a failure notice. A parse error, or a missing
 * msgHead that makes getInt fail on null, ends in the catch, which only logs.
 */
package com.zentaria.ehelper.activity;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import org.json.JSONObject;
import org.json.JSONTokener;

class RemoveProxyCallback extends WebServiceCallback {
	final SettingProxyActivity activity;

	RemoveProxyCallback(SettingProxyActivity settingProxyActivity) {
		this.activity = settingProxyActivity;
	}

	@Override
	public void onResponse(String url, String detail, AjaxStatus status) {
		JSONTokener jsonParser = new JSONTokener(detail);

		try {
			JSONObject msg = new JSONObject(jsonParser);

			// 获取消息头
			JSONObject msgHead = msg.optJSONObject("msgHead");
			int code = msgHead.getInt("code");

			String msgReply = msgHead.optString("msg");

			if (code == 0) {

				// Body is compared as text, so only this exact form counts as success.
				String body_json = msg.optString("Body");

				activity.LogMessage("body_json" + body_json);

				// 用于将返回结果直接解析成String类型
				if ("{\"value\":\"1\"}".equals(body_json)) {

					// The notice is kept on activity.dialog, and RemoveProxyFinishListener
					// finishes the activity when it is confirmed.
					activity.dialog = AlertDialogHelper
							.create(activity.context,
									AlertDialogHelper.TYPE_NOTIFY);
					activity.dialog.setMessage(activity
							.getString(R.string.setting_removeproxy_success));
					activity.dialog
							.setCallback(new RemoveProxyFinishListener(this));
					activity.dialog.show();
				}
				else {
					activity.dialog = AlertDialogHelper
							.create(activity.context,
									AlertDialogHelper.TYPE_NOTIFY);
					activity.dialog.setMessage(activity
							.getString(R.string.setting_removeproxy_fail));
					activity.dialog.show();
				}

			}
			else {
				// 其他异常类型
				activity.LogMessage("msg" + "=" + msgReply);

				activity.dialog = AlertDialogHelper.create(activity.context,
						AlertDialogHelper.TYPE_NOTIFY);
				activity.dialog
						.setMessage(activity.getString(R.string.setting_removeproxy_fail));
				activity.dialog.show();
			}
		}
		catch (Exception e) {
			// Only a log line is written here, so the user sees no dialog for an unreadable reply.
			activity.LogMessage(e.getMessage());
		}
	}
}
