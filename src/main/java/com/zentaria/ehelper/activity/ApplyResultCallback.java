package com.zentaria.ehelper.activity;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.model.response.ApplyRespondForOther;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 * Shows exactly one dialog: an error on parse failure, a non-"0" code or success "false", and a
 * success dialog otherwise.
 */
class ApplyResultCallback  extends WebServiceCallback {
	final ApplyDetailHandler activity;
	private final String prefix;

	ApplyResultCallback(ApplyDetailHandler activity, String dlg_prefix)
	{
		this.activity = activity;
		this.prefix = dlg_prefix;
	}
	@Override
	public void onResponse(String url, String response, AjaxStatus status) {
		ResponseBody<ApplyRespondForOther> responseBody = null;
		Type type = new ApplyRespondTypeToken(this)
				.getType();
		try {
			responseBody = new ResponseBody<ApplyRespondForOther>()
					.getResponseBody(response, type);
		} catch (Exception e1) {
			e1.printStackTrace();
			activity.activity.dialog = AlertDialogHelper.create(
					activity.activity.context,
					-861274108);
			activity.activity.dialog
					.setTitle(R.string.apply_detail_error_dlg_title);
			activity.activity.dialog
					.setMessage(R.string.apply_detail_error_dlg_com_msg);
			activity.activity.dialog.show();
			// Returning here keeps the field checks below from running after a failed parse.
			return;
		}
		// A null body or a non-"0" code shows the generic error message.
		if (responseBody == null || !"0".equals(responseBody.msgHead.code)) {
			activity.activity.dialog = AlertDialogHelper.create(
					activity.activity.context, -861274108);
			activity.activity.dialog
					.setTitle(R.string.apply_detail_error_dlg_title);
			activity.activity.dialog.setMessage(R.string.apply_detail_error_dlg_com_msg);
			activity.activity.dialog.show();
		} else if ("false".equals(responseBody.Body.success.toLowerCase(Locale
				.getDefault()))) {
			// Success "false" in any letter case shows the server's own message.
			activity.activity.dialog = AlertDialogHelper.create(
					activity.activity.context, -861274108);
			activity.activity.dialog
					.setTitle(R.string.apply_detail_error_dlg_title);
			activity.activity.dialog
					.setMessage(responseBody.Body.msg);
			activity.activity.dialog.show();
		} else {
			// Only the success dialog uses this create argument and attaches
			// FinishOnConfirmListener for confirm.
			activity.activity.dialog = AlertDialogHelper.create(
					activity.activity.context, -861274109);
			activity.activity.dialog
					.setCallback(new FinishOnConfirmListener(this));
			activity.activity.dialog
					.setTitle(R.string.apply_detail_success_dlg_title);
			// The caller's prefix goes before the server message.
			activity.activity.dialog
					.setMessage(prefix+responseBody.Body.msg);
			activity.activity.dialog.show();
		}
		
	}
}
