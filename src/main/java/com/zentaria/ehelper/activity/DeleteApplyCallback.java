/*
 * Handles the reply to deleting an application from the detail screen by parsing it into
 * ApplyRespondForOther. A failed parse or a code other than "0" shows the generic error text. A
 * body whose success flag reads "false" shows the server's message as an error. Otherwise a notify
 * dialog shows the server's message, and confirming it sets RESULT_OK and finishes the activity
 * through DeleteDoneListener.
 */
package com.zentaria.ehelper.activity;

import android.app.Activity;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.ehelper.model.response.ApplyRespondForOther;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.zentaria.itss.libs.utils.DialogCallback;

import java.lang.reflect.Type;
import java.util.Locale;

class DeleteApplyCallback extends WebServiceCallback {

	final SearchApplyDetailActivity activity;

	DeleteApplyCallback(SearchApplyDetailActivity a) {
		this.activity = a;
	}

	@Override
	public void onResponse(String url, String json, AjaxStatus status) {
		Type type = new DeleteApplyTypeToken().getType();
		ResponseBody<ApplyRespondForOther> data = null;
		try {
			data = new ResponseBody<ApplyRespondForOther>().getResponseBody(json, type);
		} catch (Exception e) {
			// A parse exception is only printed, which leaves data null and leads to the generic
			// error branch.
			e.printStackTrace();
		}

		if (data != null && "0".equals(data.msgHead.code)) {
			// The check ignores case; any other success text, including an empty one, is treated
			// as success.
			if ("false".equals(data.Body.success.toLowerCase(Locale.getDefault())))// 操作失败
			{
				activity.dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_ERROR);
				activity.dialog.setTitle(R.string.search_apply_detail_error_dlg_delete_title);
				activity.dialog.setMessage(data.Body.msg);
				activity.dialog.show();
				return;
			} else {
				activity.dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_NOTIFY);
				// The callback is attached before show, so confirming the success dialog runs
				// DeleteDoneListener.
				activity.dialog.setCallback(new DeleteDoneListener());
				activity.dialog.setTitle(R.string.search_apply_detail_success_dlg_delete_title);
				activity.dialog.setMessage(data.Body.msg);
				activity.dialog.show();
			}
		} else {
			activity.dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_ERROR);
			activity.dialog.setTitle(R.string.search_apply_detail_error_dlg_delete_title);
			activity.dialog.setMessage(R.string.apply_detail_error_dlg_com_msg);
			activity.dialog.show();
			return;
		}
	}
	
	/**
	 * 删除单据完成后关闭activity
	 */
	class DeleteDoneListener extends DialogCallback {

		@Override
		public void onConfirm() {
			// The result is set before finish so that it reaches the activity that launched this
			// screen for a result.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}

	}
}
