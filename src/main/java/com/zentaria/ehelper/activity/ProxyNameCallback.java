/*
 * Looks up the name for an entered agent ID. When the code is 0 and a Body is present, it reads
 * People.EmpName and writes it into the name view. An empty name shows the setting_proxy_empID
 * notice instead. A code other than 0 shows the server's msg in an error dialog. A JSONException
 * is logged and toasted as a parse failure.
 */
package com.zentaria.ehelper.activity;

import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 获取到返回数据后显示代理人姓名
 */
class ProxyNameCallback extends WebServiceCallback {

	final SettingProxyActivity activity;

	ProxyNameCallback(SettingProxyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String url, String json, AjaxStatus status) {
		JSONTokener tokener = new JSONTokener(json);
		try {
			JSONObject jsonObject = new JSONObject(tokener);
			JSONObject msgHead = jsonObject.optJSONObject("msgHead");

			// A missing or non-numeric code throws JSONException here, which leads to the
			// parse-failure toast.
			int code = msgHead.getInt("code");
			String msg = msgHead.optString("msg");

			if (code == 0) {
				JSONObject body_json = jsonObject.optJSONObject("Body");
				// A successful reply without a Body changes nothing and shows nothing.
				if (body_json != null) {
					activity.LogMessage("body_json==" + body_json);

					JSONObject person_json = body_json.optJSONObject("People");
					// No People object reads as an empty name. A missing EmpName makes getString
					// throw, which is reported as a parse failure.
					String empName = person_json == null ? "" : person_json.getString("EmpName");

					// Both an absent People object and an empty EmpName reach this notice instead
					// of clearing the name view.
					if ("".equals(empName)) {
						AlertDialogHelper dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_NOTIFY);
						dialog.setMessage(R.string.setting_proxy_empID);
						dialog.show();
					} else
						activity.query.id(R.id.setting_proxy_name_tx).text(empName);
				}

			} else {
				AlertDialogHelper dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_ERROR);
				dialog.setMessage(msg);
				dialog.show();
				activity.LogMessage(msg);
			}

		} catch (JSONException e) {
			activity.LogMessage(e.getMessage());
			Toast.makeText(activity.context, R.string.json_resolve_fail_msg, Toast.LENGTH_SHORT).show();
		}

	}

}
