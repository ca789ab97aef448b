/*
 * Handles the server's reply to a bind-user request from MsgPushService. A failed call or a
 * non-zero reply code queues pending code 6 through addPendingCode, which also arms a delayed
 * retry. Code 0 passes the push bind user to saveBindAccount, then drops the first 6 from the
 * service's shared pendingCodes list together with the current retry task.
 */
package com.zentaria.ehelper.service;

import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.helper.AppLogger;
import com.zentaria.ehelper.helper.WebServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class BindCallback extends WebServiceCallback{
	
	final MsgPushService service;
	
	BindCallback(MsgPushService service) {
		this.service = service;
	}
	
	@Override
	public void showFailure(Context context, String errMsg, AjaxStatus status) {
		// A network error queues 8 before 6. Starting from an empty list this gives [8, 6], and
		// scheduleRetry stops at the 8 on both calls, so no retry timer is armed on this path.
		if (status.getCode()  == AjaxStatus.NETWORK_ERROR){
		    service.addPendingCode(8);
		    service.addPendingCode(6);
		} else {
		    service.addPendingCode(6);
		}
	}

	@Override
	public void onResponse(String url, String data, AjaxStatus status) {

		JSONTokener jsonParser = new JSONTokener(data);

		try {
			JSONObject jsonObj = new JSONObject(jsonParser);
			JSONObject jsonMsgObj = jsonObj.optJSONObject("msgHead");
			int responseCode = jsonMsgObj.getInt("code");
			String responseMsg = jsonMsgObj.optString("msg");
			if (responseCode == 0) {
				AppLogger.log("MsgPushService", "pushMsg绑定成功");
				String account = PreferenceAdapter.getPushBindUser(service.getApplicationContext());
				PreferenceAdapter.saveBindAccount(service.context, account);
			for (int i = 0; i < service.pendingCodes.size(); i++) {
				if (6 == service.pendingCodes.get(i)){
					// remove(i) with an int removes by index, so only the matched 6 is taken out.
					service.pendingCodes.remove(i);
					// Only the pending retry is cancelled; the timer stays usable for later ones.
					if (service.retryTask != null)
						service.retryTask.cancel();
					service.retryTask = null;
					break;
				}
			}
			} else {
				AppLogger.log("MsgPushService", "pushMsg绑定失败" + responseMsg);
				service.addPendingCode(6);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
