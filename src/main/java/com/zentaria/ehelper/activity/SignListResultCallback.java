/*
 * Reads the batch sign reply for a SignListActivity. On code "0", each returned TaskID is removed
 * from activity.documents and its Remark is counted as a success or a failure. After that the
 * total and the adapter are refreshed, the cached pending count is lowered by the successes and a
 * summary notice is shown. An empty Task array and a non-"0" code each show their own notice, and
 * a JSON error shows a toast.
 */
package com.zentaria.ehelper.activity;

import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Applies batch sign results: removes every returned task from the list, counts outcomes and
 * updates the cached pending count.
 */
class SignListResultCallback extends WebServiceCallback {
	final SignListActivity activity;

	/**
	 * Fields are never reset, so reusing one instance adds each batch onto the previous totals.
	 */
	int successCount = 0;
	int failCount = 0;

	SignListResultCallback(SignListActivity signListActivity) {
		this.activity = signListActivity;
	}

	@Override
	public void onResponse(String url, String detail, AjaxStatus status) {
		JSONTokener parser = new JSONTokener(detail);

		try {
			JSONObject msg = new JSONObject(parser);

			// 获取消息头
			JSONObject msgHead = msg.optJSONObject("msgHead");
			String code = msgHead.optString("code");
			String msgReply = msgHead.optString("msg");

			if ("0".equals(code)) {
				JSONObject body = msg.optJSONObject("Body");

				// A missing Body or SignResults throws NullPointerException, which the
				// JSONException catch does not handle.
				JSONObject content = body.optJSONObject("SignResults");
				JSONArray task = content.optJSONArray("Task");

				if (task != null && task.length() > 0) {
					int count = task.length();
					for (int i = 0; i < count; i++) {
						JSONObject object = task.getJSONObject(i);
						// A task without TaskID throws JSONException: earlier tasks stay removed
						// and counted, but the total, cache and dialog are not updated, and only
						// the toast appears.
						String tempid = object.getString("TaskID");

						// Iterates backwards so removing at j-1 never skips an element; every
						// document with this ID is removed, duplicates included.
						for (int j = activity.documents.size(); j > 0; j--) {
							if (tempid
									.equals(activity.documents.get(j - 1).p_tasksID)) {
								activity.documents.remove(j - 1);
							}
						}

						// Tasks are removed whatever the outcome. Only the exact Remark "Success"
						// counts as success, and a missing Remark throws.
						if (object.getString("Remark").equals("Success")) {
							successCount++;
						}
						else {
							failCount++;
						}
					}

					// Set from the list size after all removals, so it reflects what is left, not
					// how many tasks came back.
					activity.setTotalCount(activity.documents.size());
					// 通知UI变更
					activity.signAdapter.notifyDataSetInvalidated();
					// 缓存待签核单据个数
					int remaining = PreferenceAdapter.loadUnsignCount(activity.context) - successCount;
					// Clamped at zero, e.g. 5 pending and 7 successes caches 0.
					PreferenceAdapter.saveUnsignCount(activity.context,
							remaining > 0 ? remaining : 0);

					// With 3 successes and 1 failure, the notice reads 成功签核:3笔,失败:1笔.
					StringBuffer message = new StringBuffer().append("成功签核:")
							.append(successCount).append("笔").append(",失败:")
							.append(failCount).append("笔.");

					// The result message reuses the progressDialog field.
					activity.progressDialog = AlertDialogHelper.create(
							activity.context, AlertDialogHelper.TYPE_NOTIFY);
					activity.progressDialog.setMessage(message.toString());
					activity.progressDialog.show();
				}
				else {
					// Code "0" with no tasks reaches here; nothing is removed or cached.
					activity.progressDialog = AlertDialogHelper.create(
							activity.context, AlertDialogHelper.TYPE_NOTIFY);
					activity.progressDialog.setMessage("无数据返回");
					activity.progressDialog.show();
				}
			}
			else {
				// On a non-"0" code the list and cache are untouched, and the server's msg follows
				// the fixed prefix.
				activity.progressDialog = AlertDialogHelper.create(
						activity.context, AlertDialogHelper.TYPE_NOTIFY);
				activity.progressDialog.setMessage("单据签核失败，" + msgReply);
				activity.progressDialog.show();
			}
		} catch (JSONException e) {
			// No dialog is shown on this path, and the cached count is left unchanged.
			Toast.makeText(activity.context,
					activity.getString(R.string.json_resolve_fail_msg),
					Toast.LENGTH_LONG).show();
		}
	}
}
