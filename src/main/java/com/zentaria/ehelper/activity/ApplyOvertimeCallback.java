/*
 * Handles the reply to an overtime-hours request. It parses the JSON into a ResponseBody holding a
 * list of OverTimeHours, and on code "0" asks the user to confirm the application, showing the
 * first entry's date and hours. Confirming hands off to ApplyOvertimeConfirmAction, which submits
 * through the activity. Any other code, a null parse result or any thrown exception shows the same
 * generic error dialog. Each path replaces the activity's dialog field.
 */
package com.zentaria.ehelper.activity;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.ehelper.model.response.OverTimeHours;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.zentaria.ehelper.model.response.ResponseInfoList;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import java.lang.reflect.Type;

class ApplyOvertimeCallback extends WebServiceCallback {
	
	final ApplyOvertimeActivity activity;
	
	ApplyOvertimeCallback(ApplyOvertimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String url, String json, AjaxStatus status) {
		// The TypeToken subclass supplies the full generic type
		// ResponseBody<ResponseInfoList<OverTimeHours>> for the parse.
		Type type = new OverTimeHoursTypeToken(this).getType();
		ResponseBody responseBody = null;
		try {
			responseBody = new ResponseBody().getResponseBody(
					json, type);
			// The null check comes first, so a failed parse goes to the error branch instead of
			// reading msgHead.
			if ((responseBody != null) && ("0".equals(responseBody.msgHead.code))) {
				this.activity.dialog = AlertDialogHelper.create(this.activity.context, AlertDialogHelper.TYPE_CONFIRM);
				this.activity.dialog.setCallback(new ApplyOvertimeConfirmAction(this,responseBody));
				this.activity.dialog.setTitle(R.string.apply_overtime_dlg_title_confirmApply);
				// Only the first info entry is read; an empty list throws
				// IndexOutOfBoundsException, which the catch below turns into the generic error
				// dialog.
				this.activity.dialog.setMessage(String.format(this.activity
						.getString(R.string.apply_overtime_dlg_msg_confirmApply),
						new Object[] { ((OverTimeHours) ((ResponseInfoList) responseBody.Body).info.get(0)).otdate,
						((OverTimeHours) ((ResponseInfoList) responseBody.Body).info.get(0)).otHours }));
				this.activity.dialog.show();
			}else{
				this.activity.dialog = AlertDialogHelper.create(this.activity.context, AlertDialogHelper.TYPE_ERROR);
				this.activity.dialog.setTitle(R.string.apply_detail_error_dlg_title);
				this.activity.dialog.setMessage(R.string.apply_detail_error_dlg_com_msg);
				this.activity.dialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.activity.dialog = AlertDialogHelper.create(this.activity.context, AlertDialogHelper.TYPE_ERROR);
			this.activity.dialog.setTitle(R.string.apply_detail_error_dlg_title);
			this.activity.dialog.setMessage(R.string.apply_detail_error_dlg_com_msg);
			this.activity.dialog.show();
		}
	}
}
