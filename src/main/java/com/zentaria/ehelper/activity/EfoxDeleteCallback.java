package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.database.ProductLineDbHelper;
import com.zentaria.ehelper.helper.WebServiceCallback;

class EfoxDeleteCallback extends WebServiceCallback {

	private final int[] indexes;
	private final String productLine;
	final EfoxActivity activity;

	EfoxDeleteCallback(EfoxActivity efoxactivity, int ai[], String productLine1) {
		super();
		activity = efoxactivity;
		indexes = ai;
		productLine = productLine1;
	}

	@Override
	public void onResponse(String type, String json, AjaxStatus status) {

		if (indexes[0] > 0) {
			ProductLineDbHelper helper2 = new ProductLineDbHelper(
					activity.context);
			String deleteTime = new StringBuilder().append(productLine)
					.append(" ").append(activity.formatHour(indexes[0] - 1))
					.append("-").append(activity.formatHour(indexes[0]))
					.toString();
			activity.LogMessage("delete time=" + deleteTime);
			helper2.deleteByTimeWithin("productline",
					deleteTime);
		}

		activity.searchModel.parseProductLines(activity.context, json);
		activity.loadLocalData(activity.selectedDate);
	}

	@Override
	public void showFailure(Context context, String json,
			AjaxStatus status) {

		SharedPreferences sharedPreferences = activity.getSharedPreferences(
				"datafromapi", 0);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.remove(productLine);
		editor.commit();
		activity.showNoData();

		super.showFailure(context, json, status);
	}
}
