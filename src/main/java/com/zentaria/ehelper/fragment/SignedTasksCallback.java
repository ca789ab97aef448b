/*
 * Turns the server's list of already-signed tasks into PDocument entries for the signed-documents
 * screen. A zero result code with a non-empty Tasks array appends one document per entry to the
 * fragment's list. It then installs a new UnsignDocumentAdapter on the ListView and updates the
 * shown total. An empty or missing array shows a toast naming the fragment's cycle. A non-zero
 * code shows the server message in a dialog, and parse errors are only logged.
 */
package com.zentaria.ehelper.fragment;

import android.content.Context;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.adapter.UnsignDocumentAdapter;
import com.zentaria.ehelper.helper.AppLogger;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.ehelper.model.PDocument;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class SignedTasksCallback extends WebServiceCallback {
	
	final SignedFragment fragment;
	
	//获取已签单据List列表的回调
	SignedTasksCallback(final SignedFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void showFailure(Context context, String failMessage, AjaxStatus status) {
		super.showFailure(context, failMessage, status);
		AppLogger.log("SignedFragment", "status : " + status.getCode());
		AppLogger.log("SignedFragment", "callbackStr : " + failMessage);
	
	}


	@SuppressWarnings("deprecation")
	@Override
	public void onResponse(String url, String callbackStr, AjaxStatus status) {
		
		// The raw reply and the status code are logged before parsing, on every response.
		AppLogger.log("SignedFragment", "callbackStr==" + callbackStr);
		AppLogger.log("SignedFragment", "status : " + status.getCode());
		JSONTokener jsonParser = new JSONTokener(callbackStr);
		try {
			JSONObject josnObject = new JSONObject(jsonParser);

			JSONObject rspHead = josnObject.optJSONObject("msgHead");
			String code = rspHead.optString("code");
			String msg = rspHead.optString("msg");

			if ("0".equals(code)) {

				JSONObject body = josnObject.optJSONObject("Body");

				JSONArray signTasks = body.optJSONArray("Tasks");
				if (null != signTasks && signTasks.length() > 0) {
					int length = signTasks.length();
					for (int i = 0; i < length; i++) {
						PDocument tempGetInfo = new PDocument();
						JSONObject getDetailInfo = signTasks.getJSONObject(i);
						
						// Every field is read with getString or getBoolean, so an entry missing
						// any of them throws JSONException and stops the loop. Entries added
						// before that point stay in the list, but no adapter is installed.
						tempGetInfo.p_tasksID = getDetailInfo.getString("Task");
						tempGetInfo.p_title = getDetailInfo.getString("Title");
						tempGetInfo.p_requestor = getDetailInfo.getString("Requestor");
						tempGetInfo.p_createTime = getDetailInfo.getString("CreateTime");
						tempGetInfo.p_priority = getDetailInfo.getString("Priority");
						
						tempGetInfo.p_serviceName = getDetailInfo.getString("ServiceName");
						tempGetInfo.p_systemEName = getDetailInfo.getString("SystemEName");
						tempGetInfo.p_isUpdate = getDetailInfo.getBoolean("IsUpdate");
						tempGetInfo.p_serviceID = getDetailInfo.getString("ServiceID");
						// Appends to the fragment's existing list without clearing it first.
						fragment.documents.add(tempGetInfo);
					}
					// A new adapter is built on each successful reply, over the same documents
					// list.
					fragment.adapter = new UnsignDocumentAdapter(SignedFragment.activity, fragment.documents);
					fragment.listView.setAdapter(fragment.adapter);
					fragment.showTotalCount(fragment.documents.size());
				} else {
					StringBuffer infoSb = new StringBuffer().append("近").append(fragment.cycle)
							.append("没有已签核的单据");
					Toast.makeText(SignedFragment.activity, infoSb.toString(), Toast.LENGTH_SHORT).show();
				}
			} else {
				fragment.dialog = AlertDialogHelper.create(SignedFragment.activity, AlertDialogHelper.TYPE_NOTIFY);
				fragment.dialog.setMessage("获取已签单据失败，" + msg);
				fragment.dialog.show();
			}
		} catch (JSONException e) {
			AppLogger.log("SignedFragment", e.getMessage());
		}
	}
}
