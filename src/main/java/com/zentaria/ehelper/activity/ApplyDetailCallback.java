/*
 * Parses the apply-detail submit reply into a ResponseBody<String>, using the type from
 * ResponseBodyStringTypeToken, and reports the outcome in a dialog stored on the handler's
 * activity. A parse failure and a non-"0" code both show an error dialog. Code "0" shows a notice
 * whose confirm finishes the activity through ApplyDetailFinishTask.
 */
package com.zentaria.ehelper.activity;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import java.lang.reflect.Type;

class ApplyDetailCallback extends WebServiceCallback {

	/**
	 * Kept so ApplyDetailFinishTask can reach back to the activity through it.
	 */
	final ApplyDetailHandler handler;
	
	ApplyDetailCallback(ApplyDetailHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onResponse(String url, String callbackStr, AjaxStatus status) {
		
		// The token subclass keeps the generic argument String, so the reply is read as
		// ResponseBody<String> rather than as a raw ResponseBody.
		Type bodyType = new ResponseBodyStringTypeToken(this).getType();
		
		ResponseBody<String> body;
		
		try {
			// Any exception while parsing ends the call in the catch with the generic error text,
			// so no code check runs.
			body = new ResponseBody<String>().getResponseBody(callbackStr, bodyType);
		} catch (Exception e) {
			e.printStackTrace();
			
			handler.activity.dialog = AlertDialogHelper.create(this.handler.activity.context, AlertDialogHelper.TYPE_ERROR);
			handler.activity.dialog.setTitle(R.string.apply_detail_error_dlg_title);
			handler.activity.dialog.setMessage(R.string.apply_detail_error_dlg_com_msg);
			handler.activity.dialog.show();
			
			return;
		}
		
		// Only the code "0" counts as success, and a null body falls to the error branch.
		if (body!=null && "0".equals(body.msgHead.code)) {
			handler.activity.dialog = AlertDialogHelper.create(this.handler.activity.context, AlertDialogHelper.TYPE_NOTIFY);
			handler.activity.dialog.setCallback(new ApplyDetailFinishTask(this));
			handler.activity.dialog.setTitle(R.string.apply_detail_success_dlg_title);
			handler.activity.dialog.setMessage("已经成功申请，可以到查询界面进行查询!");
			handler.activity.dialog.show();
		} else {
			handler.activity.dialog = AlertDialogHelper.create(this.handler.activity.context, AlertDialogHelper.TYPE_ERROR);
			// The error dialog shows the server's msg text, or the generic text for a reply without a body.
			handler.activity.dialog.setTitle(R.string.apply_detail_error_dlg_title);
			handler.activity.dialog.setMessage(body != null ? body.msgHead.msg
					: handler.activity.context.getString(R.string.apply_detail_error_dlg_com_msg));
			handler.activity.dialog.show();
		}
	}
	
}
