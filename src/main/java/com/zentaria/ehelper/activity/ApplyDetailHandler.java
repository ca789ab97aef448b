/*
 * Turns messages posted to it into signed JSON posts made with the activity's context. A `what` of
 * 0 sends `msg.obj` to "DoRequestEHRActions" with an ApplyResultCallback that carries the
 * localized success text. A `what` of 1 sends it to "CreateAbnormityApplication" with an
 * ApplyDetailCallback.
 */
package com.zentaria.ehelper.activity;

import android.os.Handler;
import android.os.Message;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.helper.WebServiceUtils;

class ApplyDetailHandler extends Handler {

	final ApplyDetailActivity activity;

	ApplyDetailHandler(ApplyDetailActivity applyDetailActivity) {
		super();
		activity = applyDetailActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// `msg.obj` must be the request's JSON string, because both cases cast it to String. Any
		// other `what` value is ignored.
		switch (msg.what) {

		case 0:
			String docMessage = activity.context
					.getString(R.string.apply_detail_success_dlg_doc_msg);
			WebServiceUtils.postSignedJson(activity.context,
					"DoRequestEHRActions", (String) msg.obj,
					new ApplyResultCallback(this, docMessage));
			break;
		case 1:
			WebServiceUtils.postSignedJson(activity.context,
					"CreateAbnormityApplication", (String) msg.obj,
					new ApplyDetailCallback(this));
			break;
		default:
			break;
		}
	}
}
