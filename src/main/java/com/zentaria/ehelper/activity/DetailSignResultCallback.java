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
	public void onResponse(String paramString1, String paramString2,
			AjaxStatus paramAjaxStatus) {
		JSONTokener localJSONTokener = new JSONTokener(paramString2);
		try {
			JSONObject localJSONObject1 = new JSONObject(localJSONTokener);
			JSONObject localJSONObject2 = localJSONObject1.optJSONObject("msgHead");
			String str2 = localJSONObject2.optString("code");
			String str3 = localJSONObject2.optString("msg");
			// The code is compared as a string, and only "0" is success.
			if ("0".equals(str2)) {
				JSONObject localJSONObject3 = localJSONObject1.optJSONObject("Body");
				JSONObject localJSONObject4 = localJSONObject3.optJSONObject("SignResults");
				JSONArray localJSONArray = localJSONObject4.optJSONArray("Task");
				String str5 = "";
				int i;
				int k;
				int l;
				// With no tasks, the message stays empty and the dialog still shows.
				if ((localJSONArray != null)
						&& (localJSONArray.length() > 0)) {
					i = localJSONArray.length();
					// The message reflects only the last task, but every successful task lowers
					// the count by one.
					for (int j = 0; j < i; j++) {
						if (localJSONArray.getJSONObject(j).getString("Remark").equals("Success")) {
							str5 = this.activity.getResources().getString(R.string.detail_sign_success);
							k = PreferenceAdapter.loadUnsignCount(this.activity.context);
							l = k - 1;
							// The count is clamped at zero. For example, 3 becomes 2, while 1 or 0
							// becomes 0.
							if (l > 0) {
								k--;
							} else {
								k = 0;
							}
							PreferenceAdapter.saveUnsignCount(this.activity.context, k);
						}
						else {
							str5 = this.activity.getResources().getString(R.string.detail_sign_failed);
						}
					}
				}

				this.activity.dialog = AlertDialogHelper.createDialog(this.activity.context, -861274109);
				this.activity.dialog.setConfirmAction(new SignResultReturnAction(this));
				this.activity.dialog.setMessage(str5);
				this.activity.dialog.show();
			} else {
				this.activity.dialog = AlertDialogHelper.createDialog(this.activity.context, -861274108);
				this.activity.dialog.setMessage("签核失败，" + str3);
				this.activity.dialog.show();
			}
		} catch (JSONException e) {
			this.activity.LogMessage(e.getMessage());
		}
	}
}
