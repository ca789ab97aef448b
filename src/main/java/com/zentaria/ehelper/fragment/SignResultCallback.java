/*
 * Parses the server's reply to a batch sign request and brings the pending list into line with it.
 * On a zero result code, each returned task is removed from the fragment's documents and counted
 * as a success or a failure by its Remark. The shown total, the list view and the stored pending
 * count are then refreshed, and a summary dialog is shown. A non-zero code shows the server
 * message instead, and a reply that cannot be parsed shows a toast.
 */
package com.zentaria.ehelper.fragment;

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

class SignResultCallback extends WebServiceCallback {

	final UnSignFragment fragment;

	/**
	 * These counts start at zero for each callback instance and are only ever increased in
	 * onResponse.
	 */
	int successCount = 0;
	int failCount = 0;

	// 批量签核结果的回调
	SignResultCallback(final UnSignFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String url, String callbackStr, AjaxStatus status) {

		JSONTokener jsonParser = new JSONTokener(callbackStr);
		try {
			JSONObject josnObject = new JSONObject(jsonParser);

			JSONObject rspHead = josnObject.optJSONObject("msgHead");

			String code = rspHead.optString("code");
			String msg = rspHead.optString("msg");

			if ("0".equals(code)) {

				JSONObject body = josnObject.optJSONObject("Body");
				JSONObject signResultsObject = body.optJSONObject("SignResults");
				JSONArray getTasks = signResultsObject.optJSONArray("Task");

				if (null != getTasks && getTasks.length() > 0) {
					int length = getTasks.length();
					// 循环查询的单据
					for (int i = 0; i < length; i++) {
						JSONObject signTask = getTasks.getJSONObject(i);
						// A task missing TaskID or Remark throws JSONException, which ends the
						// loop and shows the parse-failure toast.
						String taskId = signTask.getString("TaskID");
						// Walks the list backwards so that removing an index does not shift the
						// entries still to be checked. Every document with a matching task ID is
						// removed, not just the first one.
						for (int j = fragment.documents.size(); j > 0; j--) {
							if (taskId.equals(fragment.documents.get(j - 1).p_tasksID)) {
								fragment.documents.remove(j - 1);
							}
						}
						String result = signTask.getString("Remark");
						// Only the exact Remark "Success" counts as a success; any other text
						// counts as a failure.
						if (result.equals("Success")) {
							successCount++;
						} else {
							failCount++;
						}
					}
					fragment.showTotalCount(fragment.documents.size());
					fragment.adapter.notifyDataSetInvalidated();
					// The saved pending count is clamped at 0. For example, a saved count of 3 with 5
					// successes saves 0, not -2.
					int size = PreferenceAdapter.loadUnsignCount(fragment.activity) - successCount;
					PreferenceAdapter.saveUnsignCount(fragment.activity, size > 0 ? size : 0);
					StringBuffer infoSb = new StringBuffer().append("成功签核:")
							.append(successCount).append("笔,失败:").append(failCount).append("笔.");
					fragment.confirmDialog = AlertDialogHelper.create(fragment.activity, AlertDialogHelper.TYPE_NOTIFY);
					fragment.confirmDialog.setMessage(infoSb.toString());
					fragment.confirmDialog.show();
				} else {
					fragment.confirmDialog = AlertDialogHelper.create(fragment.activity, AlertDialogHelper.TYPE_NOTIFY);
					fragment.confirmDialog.setMessage("无数据返回");
					fragment.confirmDialog.show();
				}
			} else {
				fragment.confirmDialog = AlertDialogHelper.create(fragment.activity, AlertDialogHelper.TYPE_NOTIFY);
				fragment.confirmDialog.setMessage("单据签核失败，" + msg);
				fragment.confirmDialog.show();
			}
		} catch (JSONException e) {
			Toast.makeText(fragment.activity,
					fragment.getString(R.string.json_resolve_fail_msg), Toast.LENGTH_LONG).show();
		}
	}
}
