/*
 * Handles the unsigned-count reply for HomeActivity. It parses the reply with Gson through
 * HomeUnsignCountTypeToken and reads Body.info.number when msgHead.code is "0". It then writes the
 * result into home_item_sign_count_tv and saves it with PreferenceAdapter.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.zentaria.ehelper.model.response.ResponseInfo;
import com.zentaria.ehelper.model.response.ResponseMsgHead;
import com.zentaria.ehelper.model.response.ResponseUnsignNumber;
import com.zentaria.ehelper.helper.WebServiceCallback;

import java.lang.reflect.Type;

/**
 * Fetches the unsigned count, then shows and saves it; any failure leaves the count at zero.
 */
class HomeUnsignCountCallback extends WebServiceCallback {

	final HomeActivity activity;
	
	
	/**
	 * Holds the HomeActivity whose homeQuery and context the reply writes to.
	 */
	HomeUnsignCountCallback(HomeActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void showFailure(Context context, String json, AjaxStatus status) {
		// This override only shows a toast; it writes no count.
		Toast.makeText(context, R.string.call_webservice_fail_msg,
				Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onResponse(String url, String response, AjaxStatus status) {
		activity.LogMessage("callbackStr = " + response);
		// Stays 0 when parsing fails, the code is not "0", or the number is missing or empty.
		int unsign_count = 0;
		// If getResponseBody returns null, the code check is skipped, and 0 is shown and saved.
		ResponseBody<ResponseInfo<ResponseUnsignNumber>> responseBody = null;
		try {
			Type type = new HomeUnsignCountTypeToken(this).getType();
			responseBody = new ResponseBody<ResponseInfo<ResponseUnsignNumber>>().getResponseBody(
					response, type);
			if (responseBody != null) {
				ResponseMsgHead msgHead = responseBody.msgHead;
				// A reply without msgHead throws NullPointerException here; the catch logs it and
				// the count stays 0.
				activity.LogMessage("code = " + msgHead.code
						+ "msg=" + msgHead.msg);
				// Only code "0" carries usable data.
				if ("0".equals(msgHead.code)) {
					// 解析数据
					if(responseBody.Body != null && responseBody.Body.info != null)
					{
						// With a number of "12", the label shows 12 and 12 is saved; with "12a",
						// Integer.valueOf throws and both get 0.
						activity.LogMessage("date = " + responseBody.Body.info.date
								+ "number" + responseBody.Body.info.number);
						// Non-numeric text makes Integer.valueOf throw; the catch below keeps the
						// count at 0.
						if(responseBody.Body.info.number != null && !"".equals(responseBody.Body.info.number))
							unsign_count = Integer.valueOf(responseBody.Body.info.number);
					}
				}
			}
		} catch (Exception e) {
			activity.LogMessage(e.getMessage());
		} 
		// Runs after the try, so the label and saved value are always overwritten, even with 0.
		activity.homeQuery.id(R.id.home_item_sign_count_tv).text(unsign_count+"");
		PreferenceAdapter.saveUnsignCount(activity.context, unsign_count);
	}
}
