/*
 * Handles the reply to an overtime submission, reading msgHead.code and msgHead.msg directly with
 * org.json. A zero code saves preferences and shows a success notice whose confirm finishes the
 * activity. When the flag is "1", the Body's success field is checked first, and a "false" value
 * shows Body.msg as an error instead. A non-zero code shows msgHead.msg, and any exception, such
 * as a missing msgHead or Body, shows the generic error.
 */
package com.zentaria.ehelper.activity;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import java.util.Locale;

import org.json.JSONObject;
import org.json.JSONTokener;

class ApplySubmitCallback extends WebServiceCallback {
	
	final ApplyOvertimeActivity activity;
	/**
	 * Set by the caller; only "1" turns on the Body success check.
	 */
	private final String flag;

	ApplySubmitCallback(ApplyOvertimeActivity activity,
			String flag) {
		this.activity = activity;
		this.flag = flag;
	}

	@Override
	public void onResponse(String url, String json, AjaxStatus status) {
		JSONTokener tokener = new JSONTokener(json);
		try {
			JSONObject reply = new JSONObject(tokener);
			JSONObject msgHead = reply.optJSONObject("msgHead");
			// optInt yields 0 when code is absent or not a number, so such a reply takes the
			// success path.
			int code = msgHead.optInt("code");
			String msg = msgHead.optString("msg");
			if (code == 0) {
				if (("1".equals(this.flag))) {
					JSONObject body = reply.optJSONObject("Body");
					String success = body.optString("success");
					// getString throws when Body has no msg, which lands in the catch even if
					// success is true.
					String bodyMsg = body.getString("msg");
					// The match ignores case, so "False" also fails; any other value, including
					// the empty string from a missing field, counts as success.
					if ("false".equals(success.toLowerCase(Locale.CHINA))) {
						this.activity.dialog = AlertDialogHelper.create(this.activity.context, AlertDialogHelper.TYPE_ERROR);
						this.activity.dialog.setTitle(R.string.apply_detail_error_dlg_title);
						this.activity.dialog.setMessage(bodyMsg);
						this.activity.dialog.show();
						return;
					}
				}
				// Preferences are saved only after a confirmed success, before the success dialog
				// is shown.
				this.activity.savePreferences();
				this.activity.dialog = AlertDialogHelper.create(this.activity.context, AlertDialogHelper.TYPE_NOTIFY);
				this.activity.dialog.setCallback(new FinishActivityAction(this));
				this.activity.dialog.setTitle(R.string.apply_detail_success_dlg_title);
				this.activity.dialog.setMessage(R.string.apply_overtime_dlg_msg_success);
				this.activity.dialog.show();
			} else {
				this.activity.dialog = AlertDialogHelper.create(this.activity.context, AlertDialogHelper.TYPE_ERROR);
				this.activity.dialog.setTitle(R.string.apply_detail_error_dlg_title);
				this.activity.dialog.setMessage(msg);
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
