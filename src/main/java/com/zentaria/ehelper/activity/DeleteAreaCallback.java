package com.zentaria.ehelper.activity;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.database.ProductLineDbHelper;
import com.zentaria.ehelper.helper.WebServiceCallback;

class DeleteAreaCallback extends WebServiceCallback {
	final EfoxLineActivity activity;
	private final int[] positions;
	private final String area;
	private final String time;

	DeleteAreaCallback(EfoxLineActivity activity, int[] positions,
			String area, String time) {
		this.activity = activity;
		this.positions = positions;
		this.area = area;
		this.time = time;
	}

	@Override
	public void onResponse(String url, String response, AjaxStatus status) {
		// A first position of zero or less skips the local delete, but the chart is still reloaded
		// from the response.
		if (positions[0] > 0) {
			ProductLineDbHelper helper = new ProductLineDbHelper(
					activity.ctx);
			// The key spans the hour slot ending at positions[0]; position 4 gives
			// formatHour(3)-formatHour(4).
			String area_time = area + " "
					+ activity.formatHour(positions[0] - 1) + "-"
					+ activity.formatHour(positions[0]);
			activity.LogMessage("delete area and time= " + time + ","
					+ area_time);
			helper.deleteProductLines(area_time, time);
		}
		activity.productLineModel.parseProductLines(activity.ctx,
				response);
		activity.showLineChart(activity.area, activity.date);
	}
}
