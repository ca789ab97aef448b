/*
 * Handles the reply to a request for one date's product-line data. On success it may first delete
 * the local rows of one hour slot, then passes the reply to `searchModel.parseProductLines` and
 * reloads the local data for `activity.selectedDate`. On failure it removes that date's key from
 * the "datafromapi" preferences and shows the no-data state, then runs the base failure handling.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.database.ProductLineDbHelper;
import com.zentaria.ehelper.helper.WebServiceCallback;

class EfoxDeleteCallback extends WebServiceCallback {

	private final int[] range;
	private final String date;
	final EfoxActivity activity;

	EfoxDeleteCallback(EfoxActivity activity, int[] range, String date) {
		super();
		this.activity = activity;
		this.range = range;
		this.date = date;
	}

	@Override
	public void onResponse(String url, String json, AjaxStatus status) {

		// `range[0]` is an hour index h, and the slot label is date, a space, `formatHour(h-1)`, a
		// dash, then `formatHour(h)`. For example, h = 9 builds date + " " + `formatHour(8)` + "-"
		// + `formatHour(9)`. When h is 0 or less, no delete is made.
		if (range[0] > 0) {
			ProductLineDbHelper helper = new ProductLineDbHelper(
					activity.context);
			String deleteTime = new StringBuilder().append(date)
					.append(" ").append(activity.formatHour(range[0] - 1))
					.append("-").append(activity.formatHour(range[0]))
					.toString();
			activity.LogMessage("delete time=" + deleteTime);
			helper.deleteByTimeWithin("productline",
					deleteTime);
		}

		// Parsing and reloading run after the delete, so the fresh rows are not removed by it.
		activity.searchModel.parseProductLines(activity.context, json);
		activity.loadLocalData(activity.selectedDate);
	}

	@Override
	public void showFailure(Context context, String json,
			AjaxStatus status) {

		SharedPreferences sharedPreferences = activity.getSharedPreferences(
				"datafromapi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// The key named by the date is removed and committed synchronously, before the no-data
		// view is shown.
		editor.remove(date);
		editor.commit();
		activity.showNoData();

		super.showFailure(context, json, status);
	}
}
