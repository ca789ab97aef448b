/*
 * Reads the current agent settings from the raw JSON reply with org.json. When the code is 0, it
 * copies AgentEmpID, StartTime, EndTime and AgentEmpName from Body.AgentInfos into the activity's
 * fields and shows them in the form. A code other than 0 shows the server's msg in a notify
 * dialog. An exception, such as a missing msgHead, code or AgentInfos, is only logged, so the
 * screen stays as it was without a message.
 */
package com.zentaria.ehelper.activity;

import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import org.json.JSONObject;
import org.json.JSONTokener;

class ProxyAgentInfoCallback extends WebServiceCallback {

	final SettingProxyActivity activity;

	ProxyAgentInfoCallback(SettingProxyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String url, String json, AjaxStatus status) {
		JSONTokener tokener = new JSONTokener(json);
		try {
			JSONObject jsonObject = new JSONObject(tokener);
			JSONObject msgHead = jsonObject.optJSONObject("msgHead");

			// getInt throws when code is missing or not numeric; a numeric string such as "0" is
			// accepted as 0.
			int code = msgHead.getInt("code");
			String msg = msgHead.optString("msg");

			if (code == 0)// 接收数据正常，则解析数据，给每个控件赋值
			{
				JSONObject bodyJson = jsonObject.optJSONObject("Body");
				// A successful reply without a Body changes nothing and shows nothing.
				if (bodyJson != null) {
					activity.LogMessage("body_json==" + bodyJson);

					// getJSONObject throws when AgentInfos is missing, so control skips to the
					// logging catch.
					JSONObject agentInfos_json = bodyJson.getJSONObject("AgentInfos");
					activity.LogMessage("agentInfos_json==" + agentInfos_json);

					// An empty AgentInfos object means the user has no agent.
					if (agentInfos_json.length() == 0) {
						Toast.makeText(activity.context, activity.getString(R.string.setting_no_proxy_msg),
								Toast.LENGTH_SHORT).show();
					} else {
						// optString returns an empty string for a missing key, so a partial
						// AgentInfos fills the absent fields with empty text.
						activity.proxyAccount = agentInfos_json.optString("AgentEmpID");
						activity.proxyStartTime = agentInfos_json.optString("StartTime");
						activity.proxyEndTime = agentInfos_json.optString("EndTime");
						activity.pendingProxy = agentInfos_json.optString("AgentEmpName");

						// accountInput is reached as a static field of SettingProxyActivity and
						// not through this activity instance.
						SettingProxyActivity.accountInput.setText(activity.proxyAccount);
						activity.query.id(R.id.setting_proxy_name_tx).text(activity.pendingProxy);
						activity.query.id(R.id.setting_proxy_start_time_tx).text(activity.proxyStartTime);
						activity.query.id(R.id.setting_proxy_end_time_tx).text(activity.proxyEndTime);

					}

				}
			} else {
				AlertDialogHelper dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_NOTIFY);
				dialog.setMessage(msg);
				dialog.show();
				activity.LogMessage(msg);
			}

		} catch (Exception e) {
			activity.LogMessage(e.getMessage());
		}

	}

}
