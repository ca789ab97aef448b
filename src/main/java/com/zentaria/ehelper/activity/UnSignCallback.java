/*
 * Loads a document list for UnSignActivity from the server reply. On code "0" with tasks, it
 * builds a PDocument for each task, installs a new UnsignDocumentAdapter and shows the count. With
 * no tasks, it shows a notice whose confirm finishes the activity through FinishActivityTask. On
 * any other code, it shows a failure message with the server's msg appended.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.adapter.UnsignDocumentAdapter;
import com.zentaria.ehelper.model.PDocument;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class UnSignCallback extends WebServiceCallback {

	final UnSignActivity activity;
	
	UnSignCallback(UnSignActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void showFailure(Context ctx, String callbackStr, AjaxStatus status) {

		// Runs the base failure handling first, then logs the status code and the raw reply.
		super.showFailure(ctx, callbackStr, status);
		activity.LogMessage("status : " + status.getCode());
		activity.LogMessage("callbackStr : " + callbackStr);
	}

	//协议回掉
		@Override
		public void onResponse(String url, String callbackStr, AjaxStatus status) {
			activity.LogMessage("callbackStr==" + callbackStr);
			activity.LogMessage("status : " + status.getCode());
			// Cleared before parsing, so no old entries stay in pDocuments whatever the response; a
			// list already shown is told at once.
			activity.pDocuments.clear();
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
			JSONTokener jsonparser = new JSONTokener(callbackStr);
			try {
				JSONObject reply = new JSONObject(jsonparser);
				JSONObject msgHeadObj = reply.optJSONObject("msgHead");

				String callCode = msgHeadObj.optString("code");
				String callMsg = msgHeadObj.optString("msg");

				if ("0".equals(callCode)) {
					JSONObject jsonBody = reply.optJSONObject("Body");

					JSONArray tasks = jsonBody.optJSONArray("Tasks");

					// An empty or absent Tasks array takes the notice branch below instead of
					// building an adapter.
					if (tasks != null && tasks.length() > 0) {
						int len = tasks.length();

						for (int i = 0; i < len; i++) {
							PDocument pd = new PDocument();

							// getString and getBoolean throw JSONException on a missing key, which
							// jumps to the catch and leaves the tasks read so far in pDocuments
							// with no new adapter or count.
							JSONObject task = tasks.getJSONObject(i);

							pd.p_tasksID = task.getString("Task");
							pd.p_title = task.getString("Title");
							pd.p_requestor = task.getString("Requestor");
							pd.p_createTime = task.getString("CreateTime");
							pd.p_priority = task.getString("Priority");
							pd.p_serviceName = task.getString("ServiceName");
							pd.p_systemEName = task.getString("SystemEName");
							pd.p_isUpdate = task.getBoolean("IsUpdate");
							pd.p_serviceID = task.getString("ServiceID");
							activity.pDocuments.add(pd);
						}

						// A new adapter is set on each load with tasks, over the same pDocuments
						// list.
						activity.adapter = new UnsignDocumentAdapter(activity.context, activity.pDocuments);
						activity.listView.setAdapter(activity.adapter);

						activity.showTotalCount(activity.pDocuments.size());
					} else {
						StringBuffer msg = new StringBuffer();
						msg.append("近");
						// Only status 5 and 3 add the cycle and a message after the prefix; any
						// other status leaves just "近".
						if (activity.status == 5) {
							msg.append(activity.cycle);
							msg.append("没有已签核的单据");
						} else if (activity.status == 3) {
							msg.append(activity.cycle);
							msg.append("没有拒签核的单据");
						}

						activity.loadingDialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_NOTIFY);
						activity.loadingDialog.setCallback(new FinishActivityTask(this));
						activity.loadingDialog.setMessage(msg.toString());
						activity.loadingDialog.show();
					}
				} else {
					activity.loadingDialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_NOTIFY);
					// With a status other than 5 or 3, no message is set before the dialog is
					// shown.
					if (activity.status == 5) {
						activity.loadingDialog.setMessage("获取已签单据失败，".concat(callMsg));
					} else if (activity.status == 3) {
						activity.loadingDialog.setMessage("获取拒签单据失败，".concat(callMsg));
					}
					activity.loadingDialog.show();
				}

			} catch (JSONException e) {
				activity.LogMessage(e.getMessage());
			}
		}

}
