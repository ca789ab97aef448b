/*
 * Parses the detail reply for an attendance document into
 * ResponseBody<ApplyRespondForAttendanceQuery>. When the head code is "0", the body's info is put
 * into the Intent supplied by the caller, which is then started for a result from
 * SearchApplyActivity. A parse exception shows the generic error dialog right away.
 */
package com.zentaria.ehelper.activity;

import android.content.Intent;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.ehelper.model.response.ApplyRespondForAttendanceQuery;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import java.lang.reflect.Type;

/**
 * 获取补签单详细信息的回调接口;传值并跳转页面
 */
class AttendanceDetailCallback extends WebServiceCallback {

	final SearchApplyActivity activity;
	/**
	 * Intent built by the caller; this callback only adds the extra and launches it.
	 */
	private final Intent intent;

	AttendanceDetailCallback(SearchApplyActivity a, Intent in) {
		this.activity = a;
		this.intent = in;
	}

	@Override
	public void onResponse(String url, String json, AjaxStatus status) {
		Type type = new AttendanceDetailTypeToken().getType();
		ResponseBody<ApplyRespondForAttendanceQuery> data = null;
		try {
			data = new ResponseBody<ApplyRespondForAttendanceQuery>().getResponseBody(json, type);
		} catch (Exception e) {
			e.printStackTrace();
			activity.dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_ERROR);
			activity.dialog.setTitle(R.string.search_apply_detail_error_dlg_query);
			activity.dialog.setMessage(R.string.apply_detail_error_dlg_com_msg);
			activity.dialog.show();
			return;
		}
		// The literal is compared first, so a null code takes the error branch instead of
		// throwing.
		if (data != null && "0".equals(data.msgHead.code)) {
			// The screen that is launched must read the extra under this exact key string.
			intent.putExtra("detialInfo", data.Body.info);
			// Request code 1 is what the activity receives back with the result of this launch.
			activity.startActivityForResult(intent, 1);
		} else {
			activity.dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_ERROR);
			activity.dialog.setTitle(R.string.search_apply_detail_error_dlg_query);
			// On a nonzero code the server's own message is shown; a reply without a body gets the
			// generic text.
			activity.dialog.setMessage(data != null ? data.msgHead.msg
					: activity.context.getString(R.string.apply_detail_error_dlg_com_msg));
			activity.dialog.show();
			return;
		}
	}

}
