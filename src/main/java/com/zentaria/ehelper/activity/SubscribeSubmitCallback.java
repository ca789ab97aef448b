package com.zentaria.ehelper.activity;

import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Handles the subscription submit result. It counts successes and failures per entry, commits or
 * rolls back the subscribe flag of the entry with that id, and shows both counts.
 */
class SubscribeSubmitCallback extends WebServiceCallback {

	final SubscribeActivity activity;
	
	SubscribeSubmitCallback(SubscribeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void showFailure(Context ctx, String callbackStr, AjaxStatus status) {
		
		super.showFailure(ctx, callbackStr, status);
	}

	// 协议回掉
		@Override
		public void onResponse(String url, String callbackStr, AjaxStatus status) {
			JSONTokener jsonparser = new JSONTokener(callbackStr);
			int successCount = 0;
			int failCount = 0;
			JSONObject reply;
			try {
				reply = new JSONObject(jsonparser);
				JSONObject msgHeadObj = reply.optJSONObject("msgHead");

				String callCode = msgHeadObj.optString("code");
				String callMsg = msgHeadObj.optString("msg");

				if ("0".equals(callCode)) {
					// updates is cleared as soon as the server accepts the request, before the
					// per-entry results are read.
					activity.updates.clear();

					JSONObject bodyObj = reply.optJSONObject("Body");

					if (bodyObj != null) {
						JSONArray infoArray = bodyObj.optJSONArray("info");
						int infoLen = infoArray.length();
						for (int i = 0; i < infoLen; i++) {
							JSONObject info = infoArray.optJSONObject(i);

							// A missing "result" reads as false and is counted as a failure.
							Boolean result = info.optBoolean("result");
							String id = info.optString("id");
							activity.LogMessage("result==" + result);
							// Each success copies the current subscribe state of the entry with this
							// id in both lists into its baseline.
							if (result) {
								successCount++;
								for (int j = 0; j < activity.allSubscribes.size(); j++) {
									if (id.equals(activity.allSubscribes.get(j).id))
										activity.allSubscribes.get(j).originalSubscribe = activity.allSubscribes.get(j).subscribe;
								}
								for (int j = 0; j < activity.visibleSubscribes.size(); j++) {
									if (id.equals(activity.visibleSubscribes.get(j).id))
										activity.visibleSubscribes.get(j).originalSubscribe = activity.visibleSubscribes.get(j).subscribe;
								}
								activity.LogMessage("cucceed==" + successCount);
							} else {
								// Each failure rolls the entry with this id in allSubscribes back to
								// its baseline. visibleSubscribes holds the same entries.
								failCount++;
								for (int j = 0; j < activity.allSubscribes.size(); j++) {
									if (id.equals(activity.allSubscribes.get(j).id))
										activity.allSubscribes.get(j).subscribe = activity.allSubscribes.get(j).originalSubscribe;
								}
							}
						}

						activity.subscribeAdapter.notifyDataSetInvalidated();
					}

					StringBuffer successMsg = new StringBuffer();
					// With 3 successes and 1 failure, this reads "成功提交:3笔单据,提交失败:1笔单据."
					successMsg.append("成功提交:").append(successCount).append("笔单据").append(",提交失败:").append(failCount).append("笔单据.");

					AlertDialogHelper dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_NOTIFY);
					dialog.setMessage(successMsg.toString());
					dialog.show();
				} else {
					AlertDialogHelper dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_NOTIFY);
					dialog.setMessage("单据订阅失败," + callMsg);
					dialog.show();
				}
			} catch (JSONException e) {
				activity.LogMessage(e.getMessage());
			}
		}
	
}
