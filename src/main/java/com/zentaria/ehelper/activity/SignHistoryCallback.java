/*
 * Fills SignHistoryActivity's list from a sign-history reply. On code 0, the trimmed SignHistory
 * text of each info entry is appended to activity.items. The whole list is then reversed and shown
 * through a new SignHistoryAdapter. An empty or absent info array shows a no-history notice, and a
 * non-zero code shows the server's msg. A JSONException is logged.
 */
package com.zentaria.ehelper.activity;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.SignHistoryAdapter;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class SignHistoryCallback extends WebServiceCallback {
	final SignHistoryActivity activity;

	SignHistoryCallback(SignHistoryActivity signHistoryActivity) {
		this.activity = signHistoryActivity;
	}

	@Override
	public void onResponse(String url, String detail, AjaxStatus status) {
		activity.LogMessage("status=" + status + "callbackStr=" + detail);

		JSONTokener parser = new JSONTokener(detail);

		try {
			JSONObject msg = new JSONObject(parser);

			// 获取消息头
			// getJSONObject throws for a reply without a head or, on success, without a body; the
			// catch below logs it.
			JSONObject msgHead = msg.getJSONObject("msgHead");
			// optInt gives 0 when code is missing or not a number, so a head without a usable code
			// is treated as success.
			int code = msgHead.optInt("code");
			String msgReply = msgHead.optString("msg");

			if (code == 0) {
				JSONArray datas = msg.getJSONObject("Body").optJSONArray(
						"info");
				if (datas != null && datas.length() > 0) {
					int length = datas.length();
					for (int i = 0; i < length; i++) {
						JSONObject object = datas.getJSONObject(i);
						// Entries are appended, not replaced, so a second reply adds to what items
						// already holds.
						activity.items.add(object.optString("SignHistory").trim());
					}
					// The whole list is reversed. For info entries a, b, c the list shows c, b, a;
					// if items already held x, the result is c, b, a, x.
					Collections.reverse(activity.items);
					SignHistoryAdapter adapter = new SignHistoryAdapter(
							activity.context, activity.items);
					activity.listView.setAdapter(adapter);
				}
				else {
					activity.dialog = AlertDialogHelper.create(activity.context,
							AlertDialogHelper.TYPE_NOTIFY);
					activity.dialog.setMessage(R.string.history_toast);
					activity.dialog.show();
				}
			}
			else {
				activity.dialog = AlertDialogHelper.create(activity.context,
						AlertDialogHelper.TYPE_NOTIFY);
				activity.dialog.setMessage("暂无数据，" + msgReply);
				activity.dialog.show();
			}
		} catch (JSONException exp) {
			activity.LogMessage(exp.getMessage());
		}
	}
}
