/*
 * Turns the server's reply to an apply request into a dialog on the handler's activity. Each
 * outcome replaces the shared handler.activity.dialog with a new dialog and shows it. A parse
 * failure, a null reply or a non-"0" code gives the generic error message. A false success flag
 * shows the server's own msg. Any other reply gives a notify dialog with a confirm callback.
 */
package com.zentaria.ehelper.activity;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.model.response.ApplyRespondForOther;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import java.lang.reflect.Type;
import java.util.Locale;

class ApplyResultCallback  extends WebServiceCallback {
	final ApplyDetailHandler handler;
	/**
	 * Text placed before the server msg in the success dialog only; the error dialogs never use
	 * it.
	 */
	private final String prefix;

	ApplyResultCallback(ApplyDetailHandler handler, String prefix)
	{
		this.handler = handler;
		this.prefix = prefix;
	}
	@Override
	public void onResponse(String url, String response, AjaxStatus status) {
		ResponseBody<ApplyRespondForOther> responseBody = null;
		// Supplies the full generic type that the parse below needs.
		Type type = new ApplyRespondTypeToken(this)
				.getType();
		try {
			responseBody = new ResponseBody<ApplyRespondForOther>()
					.getResponseBody(response, type);
		} catch (Exception e1) {
			e1.printStackTrace();
			handler.activity.dialog = AlertDialogHelper.create(
					handler.activity.context,
					AlertDialogHelper.TYPE_ERROR);
			handler.activity.dialog
					.setTitle(R.string.apply_detail_error_dlg_title);
			handler.activity.dialog
					.setMessage(R.string.apply_detail_error_dlg_com_msg);
			handler.activity.dialog.show();
			// Returning here keeps the code checks below from running on a reply that failed to
			// parse.
			return;
		}
		// Body.success is read only when msgHead.code is "0". It is lowercased first, so False or
		// FALSE also count as failure, and any other value falls through to the success dialog.
		if (responseBody == null || !"0".equals(responseBody.msgHead.code)) {
			handler.activity.dialog = AlertDialogHelper.create(
					handler.activity.context, AlertDialogHelper.TYPE_ERROR);
			handler.activity.dialog
					.setTitle(R.string.apply_detail_error_dlg_title);
			handler.activity.dialog.setMessage(R.string.apply_detail_error_dlg_com_msg);
			handler.activity.dialog.show();
		} else if ("false".equals(responseBody.Body.success.toLowerCase(Locale
				.getDefault()))) {
			handler.activity.dialog = AlertDialogHelper.create(
					handler.activity.context, AlertDialogHelper.TYPE_ERROR);
			handler.activity.dialog
					.setTitle(R.string.apply_detail_error_dlg_title);
			handler.activity.dialog
					.setMessage(responseBody.Body.msg);
			handler.activity.dialog.show();
		} else {
			handler.activity.dialog = AlertDialogHelper.create(
					handler.activity.context, AlertDialogHelper.TYPE_NOTIFY);
			// Only the success dialog gets a confirm callback; the error dialogs are shown without
			// one.
			handler.activity.dialog
					.setCallback(new FinishOnConfirmListener(this));
			handler.activity.dialog
					.setTitle(R.string.apply_detail_success_dlg_title);
			handler.activity.dialog
					.setMessage(prefix+responseBody.Body.msg);
			handler.activity.dialog.show();
		}
		
	}
}
