/*
 * Handles the reply to the all-attendance search by parsing it with AllAttendanceTypeToken's
 * generic type and refilling the activity's attendanceList from the body's info list. The list is
 * cleared before parsing. A null parse, a non-zero code or any exception therefore leaves it
 * empty, and each of these shows a toast. The adapter is refreshed after every outcome, and the
 * search conditions are hidden only when rows arrived.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.zentaria.ehelper.model.response.ResponseInfoList;
import com.zentaria.ehelper.model.response.ResponseMsgHead;

import java.lang.reflect.Type;

class AllAttendanceCallback extends WebServiceCallback {
	final SearchAllAttendanceActivity searchActivity;

	AllAttendanceCallback(SearchAllAttendanceActivity activity) {
		this.searchActivity = activity;
	}

	/**
	 * 请求失败提示信息
	 */
	@Override
	public void showFailure(Context context, String type, AjaxStatus status) {
		super.showFailure(context, type, status);
	}

	@Override
	public void onResponse(String url, String callbackStr, AjaxStatus status) {

		searchActivity.LogMessage("callbackStr=" + callbackStr);
		searchActivity.attendanceList.clear();
		try {
			Type type = new AllAttendanceTypeToken(this).getType();
			ResponseBody response = new ResponseBody().getResponseBody(
					callbackStr, type);
			if (response != null) {
				ResponseMsgHead msgHead = response.msgHead;
				searchActivity.LogMessage("code = " + msgHead.code + "msg="
						+ msgHead.msg);
				// Only code "0" counts as success. The body is cast to ResponseInfoList, and a
				// null body or null info adds nothing, so the result shows as empty with no toast.
				if (("0").equals(msgHead.code)) {
					if (response.Body != null
							&& ((ResponseInfoList)response.Body).info != null) {
						searchActivity.attendanceList.addAll(((ResponseInfoList)response.Body).info);
					}
				} else {
					Toast.makeText(
							searchActivity.context,
							searchActivity.getString(R.string.json_error_msg)
									+ msgHead.msg, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(searchActivity.context,
						R.string.json_resolve_fail_msg, Toast.LENGTH_SHORT)
						.show();
			}

		} catch (Exception e) {
			searchActivity.LogMessage(e.getMessage());
			Toast.makeText(searchActivity.context,
					R.string.json_resolve_fail_msg, Toast.LENGTH_SHORT).show();
		}

		// Runs after the try/catch as well, so the list view always matches the cleared or
		// refilled attendanceList, even after a failure.
		searchActivity.adapter.setmDataList(searchActivity.attendanceList);
		searchActivity.adapter.notifyDataSetChanged();
		// Conditions are only hidden here, never shown, so an empty result leaves them as they
		// were.
		if (searchActivity.attendanceList.size() > 0) {
			searchActivity.toggleConditions(true);
		}
	}
}
