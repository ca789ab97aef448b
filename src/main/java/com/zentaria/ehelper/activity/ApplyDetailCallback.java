package com.zentaria.ehelper.activity;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import java.lang.reflect.Type;

/**
 * Parses the apply submit response with Gson and shows a success or error dialog.
 */
class ApplyDetailCallback extends WebServiceCallback {

	final ApplyDetailHandler outer;
	
	ApplyDetailCallback(ApplyDetailHandler outer) {
		this.outer = outer;
	}

	@Override
	public void onResponse(String url, String callbackStr, AjaxStatus status) {
		
		// The TypeToken subclass keeps the String type argument of ResponseBody available to Gson
		// at runtime.
		Type bodyType = new ResponseBodyStringTypeToken(this).getType();
		
		ResponseBody<String> body;
		
		try {
			body = new ResponseBody<String>().getResponseBody(callbackStr, bodyType);
		} catch (Exception e) {
			e.printStackTrace();
			
			outer.activity.dialog = AlertDialogHelper.create(this.outer.activity.context, -861274108);
			outer.activity.dialog.setTitle(R.string.apply_detail_error_dlg_title);
			outer.activity.dialog.setMessage(R.string.apply_detail_error_dlg_com_msg);
			outer.activity.dialog.show();
			
			return;
		}
		
		if (body!=null && "0".equals(body.msgHead.code)) {
			outer.activity.dialog = AlertDialogHelper.create(this.outer.activity.context, -861274109);
			// Only the success dialog finishes the activity when confirmed.
			outer.activity.dialog.setCallback(new ApplyDetailFinishTask(this));
			outer.activity.dialog.setTitle(R.string.apply_detail_success_dlg_title);
			outer.activity.dialog.setMessage("已经成功申请，可以到查询界面进行查询!");
			outer.activity.dialog.show();
		} else {
			outer.activity.dialog = AlertDialogHelper.create(this.outer.activity.context, -861274108);
			// The error dialog shows the server's msg text, or the generic text for a reply without a body.
			outer.activity.dialog.setTitle(R.string.apply_detail_error_dlg_title);
			outer.activity.dialog.setMessage(body != null ? body.msgHead.msg
					: outer.activity.context.getString(R.string.apply_detail_error_dlg_com_msg));
			outer.activity.dialog.show();
		}
	}
	
}
