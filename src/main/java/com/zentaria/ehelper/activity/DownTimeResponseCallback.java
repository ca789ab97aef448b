/*
 * Parses a down-time query reply and loads it into the activity's list. The reply's `msgHead`
 * carries a code and a msg, and only code "0" has its body read. Each body entry becomes a
 * RequestParams in `activity.items`, which then backs a new GroupedTimeAdapter on the activity's
 * list view, after which `toggleConditions(true)` runs. Any other code shows the server's msg
 * after a localized error text, and a JSON parse error is only logged.
 */
package com.zentaria.ehelper.activity;

import android.util.Log;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.GroupedTimeAdapter;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.ehelper.model.request.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DownTimeResponseCallback extends WebServiceCallback {

	final DownTimeActivity activity;

	DownTimeResponseCallback(DownTimeActivity downTimeActivity) {
		super();
		activity = downTimeActivity;
	}

	@Override
	public void onResponse(String url, String json, AjaxStatus status) {

		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONObject msgHead = jsonObject.optJSONObject("msgHead");
			String code = msgHead.optString("code");
			String msg = msgHead.optString("msg");

			Log.d("DownTimeActivity", "code = " + code + "msg=" + msg);
			// A missing code reads as an empty string through `optString`, so it falls into the
			// failure branch like any code other than "0".
			if ("0".equals(code)) {
				JSONArray jsonBody = jsonObject.optJSONArray("body");
				// With no body array, the current items and adapter stay as they are and no
				// message is shown.
				if (jsonBody != null) {
					// The items are cleared before refilling, so a repeated query replaces the
					// rows instead of appending to them.
					activity.items.clear();
					
					int len = jsonBody.length();
					Log.d("DownTimeActivity",
							"..........................................len>"
									+ len);
					for (int i = 0; i < len; i++) {
						JSONObject job = jsonBody.getJSONObject(i);

						if (job != null) {
							// Fields map by slot: line to first, date to second, begin and end
							// times to third and fourth, and description to last. A missing string
							// field becomes an empty string.
							RequestParams info = new RequestParams();
							info.setSecond(job.optString("dtdate"));
							info.setFirst(job.optString("dtline"));

							info.setThird(job.optString("dtbegintime"));
							info.setFourth(job.optString("dtendtime"));
							// optInt reads an empty or missing total as 0 and drops a fraction.
							info.setCount(job.optInt("dtTotaltime"));
							info.setLast(job.optString("description"));

							activity.items.add(info);
						}
					}
					Log.d("DownTimeActivity",
							"downTimeList.size ==" + activity.items.size());
					// An empty body array still clears the items, but no new adapter is set, and a
					// toast says nothing was found.
					if (activity.items.size() > 0) {
						activity.listView.setAdapter(new GroupedTimeAdapter(
								activity.context, activity.items));
						activity.toggleConditions(true);
					} else {
						Toast.makeText(activity.context, "未查询到相关信息",
								Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				Toast.makeText(
						activity.context,
						activity.context.getString(R.string.json_error_msg)
								+ msg,
						Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException ex) {
			Log.e("DownTimeActivity", ex.getMessage());
		}
	}

}
