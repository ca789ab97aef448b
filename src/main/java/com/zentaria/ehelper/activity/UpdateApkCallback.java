/*
 * Reads the latest-version reply for UpdateApkActivity and updates its screen through the
 * activity's query object. Code "0" stores the download URL and version, shows the version with a
 * "V" prefix and enables the download button. Any other code, a JSONException or a failed request
 * leaves the button as it is and shows a toast and a status text instead.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.helper.WebServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class UpdateApkCallback extends WebServiceCallback {

	final UpdateApkActivity activity;
	
	UpdateApkCallback(UpdateApkActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void showFailure(Context ctx, String callbackStr, AjaxStatus status) {

		activity.LogMessage("get server's version failure!");

		Toast.makeText(ctx, activity.getString(R.string.call_webservice_fail_msg), Toast.LENGTH_SHORT).show();

		activity.query.id(R.id.update_apk_new_version_tv).text(R.string.update_apk_getnewversion);

	}

	//协议回掉
	@Override
	public void onResponse(String url, String callbackStr, AjaxStatus status) {
		activity.LogMessage("callbackStr" + callbackStr);

		JSONTokener jsonParser = new JSONTokener(callbackStr);
		try {
			JSONObject reply = new JSONObject(jsonParser);

			// Unlike opt calls, getJSONObject and getString throw on a missing key, so a reply
			// lacking msgHead, code, msg, body, AppUrl or Version lands in the catch with the
			// parse-failure toast.
			JSONObject msgHeadObj = reply.getJSONObject("msgHead");

			String callCode = msgHeadObj.getString("code");
			String callMsg = msgHeadObj.getString("msg");

			activity.LogMessage("Code=" + callCode + ", Msg=" + callMsg);

			if ("0".equals(callCode)) {
				JSONObject jsonBody = reply.getJSONObject("body");

				activity.downloadUrl = jsonBody.getString("AppUrl");
				activity.latestVersion = jsonBody.getString("Version");

				// The version is shown as read with a "V" in front, so 2.1 becomes "V2.1".
				activity.query.id(R.id.update_apk_new_version_tv).text("V" + activity.latestVersion);

				activity.query.id(R.id.update_apk_dowmload_btn).enabled(true);

			} else {

				Toast.makeText(activity.context, activity.getString(R.string.update_apk_notnew), Toast.LENGTH_SHORT).show();
				activity.query.id(R.id.update_apk_new_version_tv).text(R.string.update_apk_notnew);
			}
		} catch (JSONException e) {
			activity.LogMessage(e.getMessage());
			Toast.makeText(activity.context, activity.getString(R.string.json_resolve_fail_msg), Toast.LENGTH_SHORT).show();
			activity.query.id(R.id.update_apk_new_version_tv).text(R.string.update_apk_notnew);
		}
	}
	
}
