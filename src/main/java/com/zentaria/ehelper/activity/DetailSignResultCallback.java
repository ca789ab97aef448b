/*
 * Parses the sign service's JSON reply for a DetailActivity. On code "0" it walks
 * Body.SignResults.Task, lowers the stored unsigned count once per successful task and shows a
 * notice whose confirm runs SignResultReturnAction. Any other code shows an error dialog with the
 * server's msg. Either dialog is stored in activity.dialog, so the activity holds the one
 * currently on screen.
 */
package com.zentaria.ehelper.activity;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Handles the batch sign response and keeps the stored unsigned count in step.
 */
class DetailSignResultCallback extends WebServiceCallback {
	
	final DetailActivity activity;

	DetailSignResultCallback(DetailActivity paramDetailActivity) {
		this.activity = paramDetailActivity;
	}

	@Override
	public void onResponse(String url, String detail,
			AjaxStatus status) {
		JSONTokener parser = new JSONTokener(detail);
		try {
			JSONObject msg = new JSONObject(parser);
			JSONObject msgHead = msg.optJSONObject("msgHead");
			String code = msgHead.optString("code");
			String msgReply = msgHead.optString("msg");
			// The code is compared as a string, and only "0" is success.
			if ("0".equals(code)) {
				JSONObject body = msg.optJSONObject("Body");
				JSONObject signResults = body.optJSONObject("SignResults");
				JSONArray tasks = signResults.optJSONArray("Task");
				String message = "";
				int i;
				int unsignCount;
				int remaining;
				// With no tasks, the message stays empty and the dialog still shows.
				if ((tasks != null)
						&& (tasks.length() > 0)) {
					i = tasks.length();
					// The message reflects only the last task, but every successful task lowers
					// the count by one.
					for (int j = 0; j < i; j++) {
						// A task without Remark throws JSONException, and the dialog is then
						// skipped; counts already saved for earlier successful tasks stay lowered.
						if (tasks.getJSONObject(j).getString("Remark").equals("Success")) {
							message = this.activity.getResources().getString(R.string.detail_sign_success);
							// The count is reloaded and saved on each success, so two successes
							// with 4 stored leave 2.
							unsignCount = PreferenceAdapter.loadUnsignCount(this.activity.context);
							remaining = unsignCount - 1;
							// The count is clamped at zero. For example, 3 becomes 2, while 1 or 0
							// becomes 0.
							if (remaining > 0) {
								unsignCount--;
							} else {
								unsignCount = 0;
							}
							PreferenceAdapter.saveUnsignCount(this.activity.context, unsignCount);
						}
						else {
							message = this.activity.getResources().getString(R.string.detail_sign_failed);
						}
					}
				}

				// Only this success notice gets a callback; the error dialog below has none, so
				// confirming it just closes it.
				this.activity.dialog = AlertDialogHelper.create(this.activity.context, AlertDialogHelper.TYPE_NOTIFY);
				this.activity.dialog.setCallback(new SignResultReturnAction(this));
				this.activity.dialog.setMessage(message);
				this.activity.dialog.show();
			} else {
				this.activity.dialog = AlertDialogHelper.create(this.activity.context, AlertDialogHelper.TYPE_ERROR);
				this.activity.dialog.setMessage("签核失败，" + msgReply);
				this.activity.dialog.show();
			}
		} catch (JSONException e) {
			// A parse failure is only logged, and no dialog appears.
			this.activity.LogMessage(e.getMessage());
		}
	}
}
