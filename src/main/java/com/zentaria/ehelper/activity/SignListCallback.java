/*
 * Loads the documents awaiting signature for SignListActivity. On code "0", activity.documents is
 * rebuilt with one PDocument per entry of Body.Tasks, a new CheckableDocumentAdapter is installed
 * and the total is set from the list size. With no tasks the total becomes 0 and a notice is shown
 * that finishes the activity on confirm. The resulting size is cached as the unsigned count. A
 * non-zero code shows the failure text with the server's msg, and a JSON error shows a toast.
 */
package com.zentaria.ehelper.activity;

import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.CheckableDocumentAdapter;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.ehelper.model.PDocument;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class SignListCallback extends WebServiceCallback {
	final SignListActivity activity;

	SignListCallback(SignListActivity signListActivity) {
		this.activity = signListActivity;
	}

	@Override
	public void onResponse(String url, String detail, AjaxStatus status) {
		activity.LogMessage("callbackStr==" + detail);

		JSONTokener parser = new JSONTokener(detail);

		try {
			JSONObject msg = new JSONObject(parser);

			// 获取消息头
			JSONObject msgHead = msg.optJSONObject("msgHead");
			// code is read as text and compared with "0". A missing code gives an empty string,
			// which counts as failure.
			String code = msgHead.optString("code");
			String msgReply = msgHead.optString("msg");

			if ("0".equals(code)) {
				JSONObject body = msg.optJSONObject("Body");
				JSONArray datas = body.optJSONArray("Tasks");

				// Cleared first so a reload replaces the list, and a list already shown is told at
				// once. An empty reply therefore caches a count of 0.
				activity.documents.clear();
				if (activity.signAdapter != null) {
					activity.signAdapter.notifyDataSetChanged();
				}

				if (datas != null && datas.length() > 0) {
					int length = datas.length();
					PDocument pDocument;
					for (int i = 0; i < length; i++) {
						pDocument = new PDocument();
						// getString and getBoolean throw on any missing field, so one incomplete
						// task stops the loop. The earlier tasks stay in documents, no new adapter
						// is set, and the catch shows the toast without caching a count.
						JSONObject object = datas.getJSONObject(i);
						pDocument.p_tasksID = object.getString("Task"); // 代办ID
						pDocument.p_title = object.getString("Title"); // 代办标题
						pDocument.p_requestor = object.getString("Requestor");
						pDocument.p_createTime = object.getString("CreateTime");
						pDocument.p_priority = object.getString("Priority");
						pDocument.p_serviceName = object
								.getString("ServiceName");
						pDocument.p_systemEName = object
								.getString("SystemEName");
						pDocument.p_isUpdate = object.getBoolean("IsUpdate");
						pDocument.p_serviceID = object.getString("ServiceID");
						activity.documents.add(pDocument);
					}

					// A fresh adapter is built over the same documents list each time tasks
					// arrive.
					activity.signAdapter = new CheckableDocumentAdapter(
							activity.context, activity.documents);
					activity.listView.setAdapter(activity.signAdapter);
					// 设置统计数量
					activity.setTotalCount(activity.documents.size());
				}
				else {
					activity.setTotalCount(0);
					// The message joins a fixed prefix, the cycle text from calculateTime and a
					// fixed suffix.
					StringBuffer message = new StringBuffer()
							.append("近")
							.append(activity.calculateTime.getCycle())
							.append("没有要签核的单据");

					activity.dialog = AlertDialogHelper.create(activity.context,
							AlertDialogHelper.TYPE_NOTIFY);
					// With no tasks, confirming this notice finishes the activity through
					// SignListFinishListener.
					activity.dialog
							.setCallback(new SignListFinishListener(this));
					activity.dialog.setMessage(message.toString());
					activity.dialog.show();
				}
				// 缓存待签核单据个数
				PreferenceAdapter.saveUnsignCount(activity.context,
						activity.documents.size());
			}
			else {
				activity.dialog = AlertDialogHelper.create(activity.context,
						AlertDialogHelper.TYPE_NOTIFY);
				activity.dialog.setMessage("获取待签核单据失败，" + msgReply);
				activity.dialog.show();
			}
		} catch (JSONException e) {
			Toast.makeText(activity.context,
					activity.getString(R.string.json_resolve_fail_msg),
					Toast.LENGTH_LONG).show();
		}
	}
}
