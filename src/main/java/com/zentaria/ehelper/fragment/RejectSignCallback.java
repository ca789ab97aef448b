/*
 * Handles the reply to the rejected-documents query sent by RejectFragment.refreshList, writing
 * straight into that fragment's package-visible fields. On a success code it turns each entry of
 * Body.Tasks into a PDocument, installs a fresh adapter and shows the total. An empty or absent
 * array produces a toast instead. Any other code shows a dialog carrying the server's msg text.
 * Transport failures go to the base handler and are logged here as well.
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

class RejectSignCallback extends WebServiceCallback {

    final RejectFragment fragment;

    RejectSignCallback(RejectFragment fragment) {
        super();
        this.fragment = fragment;
    }


    @Override
    public void showFailure(Context context, String json, AjaxStatus status) {
        // The base class handles the failure itself; the two extra lines only log the status code
        // and the raw body.
        super.showFailure(context, json, status);
        AppLogger.log("RejectFragment", "status : " + status.getCode());
        AppLogger.log("RejectFragment", "callbackStr : " + json);
    }

    @Override
    public void onResponse(String url, String callbackStr, AjaxStatus status) {

        AppLogger.log("RejectFragment", "callbackStr==" + callbackStr);
        AppLogger.log("RejectFragment", "status : " + status.getCode());
        // Cleared again here, so a reply never appends to the result of an earlier one.
        fragment.documents.clear();
        JSONTokener json = new JSONTokener(callbackStr);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString returns an empty string when code is absent, so such a reply falls into
            // the error branch below.
            JSONObject msgObject = jsonObject.optJSONObject("msgHead");
            String msgCode = msgObject.optString("code");
            String message = msgObject.optString("msg");
            // "0" means the request succeeded
            if ("0".equals(msgCode)) {
                JSONObject dataObject = jsonObject.optJSONObject("Body");
                JSONArray array = dataObject.optJSONArray("Tasks");
                if (array != null && array.length() > 0) {
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        PDocument pDocument = new PDocument();
                        // getString and getBoolean throw JSONException on a missing key or a wrong
                        // type. That ends the loop in the catch below, leaving the entries added
                        // so far in documents without a new adapter being set.
                        JSONObject item = array.getJSONObject(i);
                        pDocument.p_tasksID = item.getString("Task");
                        pDocument.p_title = item.getString("Title");
                        pDocument.p_requestor = item.getString("Requestor");
                        pDocument.p_createTime = item.getString("CreateTime");
                        pDocument.p_priority = item.getString("Priority");
                        pDocument.p_serviceName = item.getString("ServiceName");
                        pDocument.p_systemEName = item.getString("SystemEName");
                        pDocument.p_isUpdate = item.getBoolean("IsUpdate");
                        pDocument.p_serviceID = item
                                .getString("ServiceID");
                        fragment.documents.add(pDocument);
                    }
                    // A new adapter is built for each non-empty reply; RejectFragment.activity is
                    // the static host set in onActivityCreated.
                    fragment.adapter = new UnsignDocumentAdapter(RejectFragment.activity,
                            fragment.documents);
                    fragment.listView.setAdapter(fragment.adapter);
                    fragment.showTotalCount(fragment.documents.size());
                } else {
                    StringBuffer infoSb = new StringBuffer();
                    // cycle is the label that updateDateRange set while the request was being
                    // built.
                    infoSb.append("近").append(fragment.cycle).append("没有拒签核的单据");
                    Toast.makeText(RejectFragment.activity, infoSb.toString(),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                // The dialog is kept on the fragment and replaces any earlier one.
                fragment.dialog = AlertDialogHelper.create(RejectFragment.activity,
                        AlertDialogHelper.TYPE_NOTIFY);
                fragment.dialog.setMessage("获取拒签单据失败，" + message);
                fragment.dialog.show();
            }
        } catch (JSONException e) {
            AppLogger.log("RejectFragment", e.getMessage());
        }
    }

}
