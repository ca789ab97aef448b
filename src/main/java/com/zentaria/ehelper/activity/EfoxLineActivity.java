/*
 * Shows a horizontal bar chart of per-line standard versus actual output for one area and time
 * period passed in the starting intent. onCreate calls readIntentData, which uses resolveHourRange
 * and a per-day SharedPreferences record to choose between two paths: posting a signed JSON query
 * to the web service through requestUph, with a DeleteAreaCallback carrying the range, date and
 * area, or drawing at once from the local product-line database with showLineChart. readIntentData
 * sets the area and date fields before resolveHourRange reads this.date, so that order must hold.
 */
package com.zentaria.ehelper.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.database.ProductLineDbHelper;
import com.zentaria.ehelper.database.ProductLineInfo;
import com.zentaria.ehelper.helper.WebServiceUtils;
import com.zentaria.ehelper.model.UphDataResolver;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.chart.BarChartBuilder;
import com.zentaria.itss.libs.chart.ChartSetting;
import com.zentaria.itss.libs.utils.ActivityUtils;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.achartengine.renderer.XYMultipleSeriesRenderer.Orientation;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * UPH 详情
 * 
 */
public class EfoxLineActivity extends BaseActivity implements View.OnClickListener {

	Context ctx = this;
	UphDataResolver productLineModel;
	/**
	 * Area and date extras with any "..." removed; date keeps its full text, unlike the
	 * ten-character day used for the request.
	 */
	String area, date;

	private void initHeadBar() {
		HeadBar headBar = (HeadBar) findViewById(R.id.efox_line_headBar);
		headBar.setTitle(R.string.efox_header_line_title_tv);
		headBar.setRefreshButton(false, null);
		headBar.setHomeButton(true, this);
		headBar.setBackButton(true, this);
	}

	/**
	 * Reads the rows for the area and date and pads a single row so the chart still has two bars.
	 * It then builds the target and actual series in the same order as names and colors, so index
	 * 0 is the blue standard series and index 1 the green actual one.
	 */
	final void showLineChart(String area, String date) {
		ProductLineDbHelper helper = new ProductLineDbHelper(EfoxLineActivity.this);
		ProductLineDbHelper helperMaxValue = new ProductLineDbHelper(EfoxLineActivity.this);

		List<ProductLineInfo> uphList = helper.queryProductLines(area, "", date);

		// The x axis starts at 0 unless the single-row padding below moves it to 1.5.
		double xMin = 0;
		// 只有一条数据时补一条空数据并调整X轴起点
		if (uphList.size() == 1) {
			uphList.add(new ProductLineInfo("0", "EMP", "0", 1, 1, "0", " 0"));
			// Reversing puts the placeholder row before the real one.
			Collections.reverse(uphList);
			xMin = 1.5;
		}
		int size = uphList.size();

		LogMessage("bulidUphInfoList.size()=" + uphList.size());

		// With no rows, a notify dialog is shown and its callback is a FinishTask for this
		// activity.
		if (size < 1) {
			AlertDialogHelper alert = AlertDialogHelper.create(this, AlertDialogHelper.TYPE_NOTIFY);
			alert.setTitle("信息提示");
			alert.setMessage("没有区域" + area + "下时间段" + date + "的相关数据");
			alert.show();
			alert.setCallback(new FinishTask(EfoxLineActivity.this));

		}
		int maxValue = helperMaxValue.getMaxOutput(area, date);

		LogMessage("MaxVlues:" + maxValue);
		// A maximum under 1 falls back to 500, so the y axis runs from 0 to 510.
		if (maxValue < 1) {
			maxValue = 500;
		}

		int[] colors = new int[] { Color.BLUE, Color.GREEN, };
		String[] names = new String[] { "标准值", "实际值", };
		List<double[]> yvalues = new ArrayList<double[]>();
		double[] Facts = new double[size];
		double[] Targets = new double[size];
		String[] xValues = new String[size];
		for (int i = 0; i < size; i++) {
			Facts[i] = uphList.get(i).getFact();
			Targets[i] = uphList.get(i).getTarget();
			xValues[i] = uphList.get(i).getLineName();
		}
		yvalues.add(Targets);
		yvalues.add(Facts);
		// The x range is xMin to size + 2; one real row padded to two bars gives 1.5 to 4.
		ChartSetting setting = new ChartSetting("区域 :" + area + "\u00a0\u00a0\u00a0 时间 :" + date, "线别", "产能", xMin, size + 2, 0, maxValue + 10);
		View chartView = new BarChartBuilder(names, xValues, yvalues, colors, setting, Orientation.HORIZONTAL)
				.buildView(EfoxLineActivity.this);
		LinearLayout mainlineview = (LinearLayout) findViewById(R.id.efox_line_view);
		mainlineview.addView(chartView);

	}

	private void requestUph(String area, String date, int[] timerange) {
		String url = "http://ws.example/ippdservice/IPPDWebService.ashx";
		String action = "queryUPHByRegion";
		String requestBody = buildRequestBody(area, date, timerange);
		DeleteAreaCallback callback = new DeleteAreaCallback(EfoxLineActivity.this, timerange, date, area);
		WebServiceUtils.postSignedJsonTo(this, url, action, requestBody, callback);
	}

	/**
	 * Builds the query for the "END PACK" station. formatHour already yields "HH:00", so appending
	 * ":00" gives the day followed by a time such as " 08:00:00".
	 */
	private String buildRequestBody(String area, String date, int[] timerange) {
		JSONObject json = new JSONObject();
		try {
			json.put("region", area);
			json.put("station", "END PACK");
			json.put("startDT", date + " " + formatHour(timerange[0]) + ":00");
			json.put("endDT", date + " " + formatHour(timerange[1]) + ":00");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	private void readIntentData() {
		Bundle bundle = getIntent().getExtras();
		// Both extras must be present, since replace is called on them directly.
		this.area = bundle.getString("area").replace("...", "");
		this.date = bundle.getString("date").replace("...", "");
		LogMessage("area=" + area + "date=" + date);
		// Only the first ten characters of the raw date extra go to the hour range and the
		// request; this is the day part that resolveHourRange compares against the "yyyy-MM-dd"
		// format.
		String dateTD = bundle.getString("date").substring(0, 10);
		LogMessage("dateTD=" + dateTD);
		// 获取hour范围
		int[] timeRange = resolveHourRange(area, dateTD);
		// An empty range means the stored start hour is past the current or end hour, so the chart
		// comes from local data alone.
		if (timeRange.length > 0) {
			requestUph(area, dateTD, timeRange);
		} else {
			showLineChart(area, date);
		}
	}

	@SuppressLint({ "SimpleDateFormat", "UseValueOf" })
	private int[] resolveHourRange(String area, String date) {
		int[] range = {};
		Calendar c = Calendar.getInstance();
		// This is 24 for other days; for today it is the hour after the current one, so at 09:30
		// it is 10 and its text is "10".
		int currentHour = 24;
		if (new SimpleDateFormat("yyyy-MM-dd").format(new Date()).equals(date)) {
			currentHour = c.get(Calendar.HOUR_OF_DAY) + 1;
		}
		// Parses the single character at index 18 of the full date extra, so that extra must be at
		// least 19 characters long.
		int endhour = Integer.parseInt(this.date.substring(18, 19));
		String currentHourText = currentHour < 10 ? "0" + currentHour + "" : currentHour + "";
		SharedPreferences myPreference = this.getSharedPreferences("apirange", Context.MODE_PRIVATE);
		Map<String, ?> all = myPreference.getAll();
		SharedPreferences.Editor editor = myPreference.edit();
		if (all.keySet().contains(date + "area")) {
			String arearange = myPreference.getString(date + "area", "");
			if (arearange.indexOf(area) > -1) {
				// The two characters just before "*area" are the stored start hour: in "14*A1,"
				// the area sits at index 3, so substring(0, 2) gives 14.
				int startpoint = Integer
						.parseInt(arearange.substring(arearange.indexOf(area) - 3, arearange.indexOf(area) - 1));
				String startPointText = startpoint < 10 ? "0" + startpoint + "" : startpoint + "";
				if (startpoint > currentHour || endhour < startpoint) {
					return range;
				} else {
					// Removes the old entry and prepends the new one, so each area keeps one entry
					// and later lookups find the latest hour.
					arearange = arearange.replace(startPointText + "*" + area + ",", "");
					editor.putString(date + "area", currentHourText + "*" + area + "," + arearange);
					editor.commit();
					range = new int[] { startpoint, currentHour };
				}
			} else {
				// The first request for this area on this day starts at hour 0.
				editor.putString(date + "area", currentHourText + "*" + area + "," + arearange);
				editor.commit();
				range = new int[] { 0, currentHour };
			}
		} else {
			editor.putString(date + "area", currentHourText + "*" + area + ",");
			editor.commit();
			range = new int[] { 0, currentHour };
		}
		return range;
	}

	/**
	 * Pads hours below 10, so 8 becomes "08:00" and 14 becomes "14:00".
	 */
	public String formatHour(int hour) {
		return hour < 10 ? ("0" + hour + ":00") : (hour + ":00");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.head_back_imgbtn:
				finish();
				break;
			case R.id.head_home_imgbtn:
				Intent backToHome=new Intent(this,HomeActivity.class);
				startActivity(backToHome);
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.efox_uph_line);
		readIntentData();
		productLineModel = new UphDataResolver();
		initHeadBar();
	}

}
