/*
 * Loads the server's list of pending tasks into the unsigned-documents screen. A zero result code
 * appends one PDocument per returned task to the fragment's list, installs a fresh DocumentAdapter
 * and shows the total. If nothing came back, it shows a toast naming the calculated cycle instead.
 * Either way, the list size is saved as the stored pending count. A non-zero code shows the server
 * message, and an unparseable reply shows a toast.
 */
package com.zentaria.ehelper.fragment;

import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.ehelper.model.PDocument;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class UnSignTasksCallback extends WebServiceCallback {
	
	final UnSignFragment fragment;
	
	//获取待签单据List列表的回调
	UnSignTasksCallback(final UnSignFragment fragment) {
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

				JSONArray getTasks = body.optJSONArray("Tasks");

				if (null != getTasks && getTasks.length() > 0) {
					int length = getTasks.length();
					for (int i = 0; i < length; i++) {
						PDocument tempGetInfo = new PDocument();
						JSONObject getDetailInfo = getTasks.getJSONObject(i);
						// A missing field in any entry throws JSONException, which skips the
						// adapter setup and the saved count.
						tempGetInfo.p_tasksID = getDetailInfo.getString("Task");
						tempGetInfo.p_title = getDetailInfo.getString("Title");
						tempGetInfo.p_requestor = getDetailInfo.getString("Requestor");
						tempGetInfo.p_createTime = getDetailInfo.getString("CreateTime");
						tempGetInfo.p_priority = getDetailInfo.getString("Priority");
						tempGetInfo.p_serviceName = getDetailInfo.getString("ServiceName");
						tempGetInfo.p_systemEName = getDetailInfo.getString("SystemEName");
						tempGetInfo.p_isUpdate = getDetailInfo.getBoolean("IsUpdate");
						tempGetInfo.p_serviceID = getDetailInfo.getString("ServiceID");

						// Entries are appended; the list is not cleared here.
						fragment.documents.add(tempGetInfo);
					}
					fragment.adapter = new DocumentAdapter(fragment, fragment.documents);
					fragment.listView.setAdapter(fragment.adapter);
					fragment.showTotalCount(fragment.documents.size());
				} else {
					StringBuffer infoSb = new StringBuffer().append("近")
							.append(fragment.calculateTime.getCycle()).append("没有要签核的单据");
					Toast.makeText(fragment.activity, infoSb.toString(), Toast.LENGTH_SHORT).show();
				}
				// This also runs for empty replies, saving the list's current size, which is zero
				// unless the list already held entries.
				PreferenceAdapter.saveUnsignCount(fragment.activity, fragment.documents.size());
			} else {
				// The error notice reuses the reasonDialog field, replacing whatever dialog it
				// held.
				fragment.reasonDialog = AlertDialogHelper.create(fragment.activity, AlertDialogHelper.TYPE_NOTIFY);
				fragment.reasonDialog.setMessage("获取待签核单据失败，" + msg);
				fragment.reasonDialog.show();
			}
		} catch (JSONException e) {
			Toast.makeText(fragment.activity, fragment.activity.getString(R.string.json_resolve_fail_msg),
					Toast.LENGTH_LONG).show();
		}
	}
}
