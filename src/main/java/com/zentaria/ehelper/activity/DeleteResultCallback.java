/*
 * Handles a delete reply by checking only msgHead; the body is parsed as Object and then ignored.
 * A code of "0" shows a fixed success message, and confirming it sets RESULT_OK and finishes the
 * activity. Any other outcome shows an error dialog with the server's msg. The generic text is
 * used instead when the reply did not parse or msg is null or empty.
 */
package com.zentaria.ehelper.activity;

import android.app.Activity;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.zentaria.itss.libs.utils.DialogCallback;

import java.lang.reflect.Type;

class DeleteResultCallback extends WebServiceCallback {

	final SearchApplyDetailActivity activity;

	DeleteResultCallback(SearchApplyDetailActivity a) {
		this.activity = a;
	}

	@Override
	public void onResponse(String url, String json, AjaxStatus status) {
		Type type = new DeleteResultTypeToken().getType();
		ResponseBody<Object> responce = null;
		try {
			responce = new ResponseBody<Object>().getResponseBody(json, type);
		} catch (Exception e) {
			// A parse exception leaves responce null, so the error branch shows the generic
			// message.
			e.printStackTrace();
		}
		if (responce != null && "0".equals(responce.msgHead.code)) {
			activity.dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_NOTIFY);
			activity.dialog.setCallback(new DeleteFinishListener());
			activity.dialog.setTitle(R.string.search_apply_detail_success_dlg_delete_title);
			activity.dialog.setMessage(R.string.search_apply_detail_success_dlg_delete_body);
			activity.dialog.show();
			return;
		} else {
			activity.dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_ERROR);
			activity.dialog.setTitle(R.string.search_apply_detail_error_dlg_delete_title);
			// Falls back in two steps: no response gives null, and a null or empty msg is then
			// replaced by the generic text.
			String jsonMsg = responce != null ? responce.msgHead.msg : null;
			if (jsonMsg == null || "".equals(jsonMsg))
				jsonMsg = activity.getString(R.string.apply_detail_error_dlg_com_msg);
			activity.dialog.setMessage(jsonMsg);
			activity.dialog.show();
			return;
		}
	}
	
	/**
	 * Confirm handler for the success dialog; it sets RESULT_OK before finishing so the caller
	 * receives the result.
	 */
	class DeleteFinishListener extends DialogCallback {
		@Override
		public void onConfirm() {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}

}
