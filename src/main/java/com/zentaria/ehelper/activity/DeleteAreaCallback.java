package com.zentaria.ehelper.activity;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.database.ProductLineDbHelper;
import com.zentaria.ehelper.helper.WebServiceCallback;

class DeleteAreaCallback extends WebServiceCallback {
	final EfoxLineActivity activity;
	private final int[] timeRange;
	private final String date;
	private final String area;

	DeleteAreaCallback(EfoxLineActivity activity, int[] timeRange,
			String date, String area) {
		this.activity = activity;
		this.timeRange = timeRange;
		this.date = date;
		this.area = area;
	}

	@Override
	public void onResponse(String url, String response, AjaxStatus status) {
		// A start hour of zero or less skips the local delete, but the chart is still reloaded
		// from the response.
		if (timeRange[0] > 0) {
			ProductLineDbHelper helper = new ProductLineDbHelper(
					activity.ctx);
			// The key spans the hour slot ending at timeRange[0]; hour 4 gives
			// formatHour(3)-formatHour(4).
			String timeWithIn = date + " "
					+ activity.formatHour(timeRange[0] - 1) + "-"
					+ activity.formatHour(timeRange[0]);
			activity.LogMessage("delete area and time= " + area + ","
					+ timeWithIn);
			helper.deleteProductLines(timeWithIn, area);
		}
		activity.productLineModel.parseProductLines(activity.ctx,
				response);
		activity.showLineChart(activity.area, activity.date);
	}
}
