/*
 * Turns a feedback service reply into a single dialog for the calling screen and hands that dialog
 * back to the caller.
 */
package com.zentaria.ehelper.activity;

import android.app.Activity;

import com.zentaria.ehelper.R;
import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.zentaria.itss.libs.utils.DialogCallback;

import org.json.JSONObject;

/**
 * The feedback service's reply as both feedback screens show it: on msgHead.code "0" the server's
 * msg in a notice whose confirm closes the screen, another code's msg in an error dialog, and no
 * readable reply as a failed call.
 */
class FeedbackReply extends DialogCallback {
	private final Activity activity;

	/**
	 * Private, so instances are only made by show, and only for a success notice.
	 */
	private FeedbackReply(Activity activity) {
		this.activity = activity;
	}

	static AlertDialogHelper show(Activity activity, String json) {
		JSONObject head = null;
		try {
			head = new JSONObject(json).getJSONObject("msgHead");
		} catch (Exception e) {
			// no reply (json is null) or not the service's JSON
		}
		// A msgHead without code reads as "", so it counts as a failure, and its msg, possibly
		// empty, goes into an error dialog.
		boolean success = head != null && "0".equals(head.optString("code"));
		AlertDialogHelper dialog = AlertDialogHelper.create(activity, success ? AlertDialogHelper.TYPE_NOTIFY : AlertDialogHelper.TYPE_ERROR);
		if (head == null) {
			dialog.setMessage(R.string.call_webservice_fail_msg);
		} else {
			dialog.setMessage(head.optString("msg"));
		}
		if (success) {
			// Error dialogs get no callback, so the screen stays open after them.
			dialog.setCallback(new FeedbackReply(activity));
		}
		dialog.show();
		return dialog;
	}

	@Override
	public void onConfirm() {
		activity.finish();
	}
}
