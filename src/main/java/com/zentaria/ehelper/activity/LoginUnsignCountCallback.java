/*
 * Handles the unsigned-count reply after login. It parses the reply through
 * LoginUnsignCountTypeToken into a raw ResponseBody and reads info.number when msgHead.code is
 * "0". In that case it also broadcasts LOGIN_ACTIVITY_RECEIVER, and it then saves the count.
 * Unlike HomeUnsignCountCallback, it updates no label.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.zentaria.ehelper.model.response.ResponseInfo;
import com.zentaria.ehelper.model.response.ResponseMsgHead;
import com.zentaria.ehelper.model.response.ResponseUnsignNumber;

import java.lang.reflect.Type;

/**
 * Fetches the unsigned count and always stores a value in preferences.
 */
class LoginUnsignCountCallback extends WebServiceCallback {
	final LoginActivity loginActivity;

	/**
	 * Keeps the LoginActivity used for logging, for the broadcast and as the preferences context.
	 */
	LoginUnsignCountCallback(LoginActivity activity) {
		loginActivity = activity;
	}

	/**
	 * 请求失败提示信息
	 */
	@Override
	public void showFailure(Context context, String json, AjaxStatus status) {
		// This override only shows a toast, and no count is saved by it.
		Toast.makeText(context, R.string.call_webservice_fail_msg,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResponse(String url, String callbackStr, AjaxStatus status) {
		loginActivity.LogMessage("callbackStr = " + callbackStr);
		// Starts at 0 and is saved whatever happens below, so a non-"0" code, an empty body or any
		// exception stores 0.
		int unsignCount = 0;
		try {
			// The TypeToken subclass carries the full generic type, so the body and info are
			// parsed as the nested response types cast below.
			Type type = new LoginUnsignCountTypeToken(this).getType();
			// Raw types are used here, so each read of Body and info below needs an explicit cast.
			ResponseBody response = new ResponseBody().getResponseBody(callbackStr,
					type);
			// If parsing returns null, nothing is logged, no broadcast is sent and 0 is saved.
			if (response != null) {
				// A reply without msgHead throws NullPointerException on the next line; the catch
				// logs it and 0 is stored.
				ResponseMsgHead msgHead = response.msgHead;
				loginActivity.LogMessage("code = " + msgHead.code + "msg="
						+ msgHead.msg);
				if (("0").equals(msgHead.code) && response.Body != null
						&& ((ResponseInfo)response.Body).info != null) {

					// A non-numeric number throws before the broadcast line, so no broadcast is
					// sent in that case.
					loginActivity.LogMessage("date = "
							+ ((ResponseUnsignNumber)((ResponseInfo)response.Body).info).date
							+ "number"
							+ ((ResponseUnsignNumber)((ResponseInfo)response.Body).info).number);
					// A null or empty number gives 0. A non-numeric number throws inside the try,
					// and 0 is saved. Example: "7" stores 7.
					unsignCount = (((ResponseUnsignNumber)((ResponseInfo)response.Body).info).number != null && !"".equals(((ResponseUnsignNumber)((ResponseInfo)response.Body).info).number)) ?
							Integer.valueOf(((ResponseUnsignNumber)((ResponseInfo)response.Body).info).number) :
									0;
					// Sent only when the code is "0" and info is present, before the count is
					// saved.
					loginActivity.sendBroadcast(new Intent(
							"LOGIN_ACTIVITY_RECEIVER"));
				}
			}
		} catch (Exception e) {
			loginActivity.LogMessage(e.getMessage());
		}
		// Runs after the try, so the count is stored on every path, including failures.
		PreferenceAdapter.saveUnsignCount(loginActivity.context, unsignCount);
	}
}
