/*
 * Handles the reply to an unbind request. A failed call or a non-zero reply code queues code 7
 * through addPendingCode, which also arms a retry. Code 0 clears key_push_bind_account from the
 * pushConfig preferences through PreferenceAdapter, then removes the first 7 from pendingCodes
 * together with the current retry task.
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

class UnbindCallback extends WebServiceCallback{
	
	final MsgPushService service;
	
	UnbindCallback(MsgPushService service) {
		this.service = service;
	}
	
	@Override
	public void showFailure(Context context, String errMsg, AjaxStatus status) {
		// A network error puts 8 ahead of 7, so scheduleRetry breaks at the 8 and no timer is
		// armed for this unbind.
		if (status.getCode()  == AjaxStatus.NETWORK_ERROR) {
		    service.addPendingCode(8);
		    service.addPendingCode(7);
		} else {
			service.addPendingCode(7);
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
			if (responseCode ==0) {
				AppLogger.log("MsgPushService", "pushMsg解绑成功");
				PreferenceAdapter.removeSharePreferenceByKey(service.context, "pushConfig", "key_push_bind_account");
			    for (int i = 0; i < service.pendingCodes.size(); i++) {
				    if (7 == service.pendingCodes.get(i)){
					     // remove(i) with an int removes by index, taking out only the matched 7.
					     service.pendingCodes.remove(i);
					     // Only the pending retry is cancelled; the timer stays usable for later ones.
					     if (service.retryTask != null)
					     	service.retryTask.cancel();
					     service.retryTask = null;
					     break;
					}
				}
			} else {
				AppLogger.log("MsgPushService", "pushMsg解绑失败" + responseMsg);
				service.addPendingCode(7);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}
}
