/*
 * Queries records for a date range and shows them in a grouped expandable list. Two text fields
 * hold the start and end dates in yyyy-MM-dd; tapping one opens a wheel date picker inside a
 * dialog. The search button validates the range with checkDateRange before posting a JSON query to
 * a fixed web service, whose reply goes to DownTimeResponseCallback. onStart resets both dates to
 * today and runs a query each time the screen becomes visible.
 */
package com.zentaria.ehelper.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.GroupedTimeAdapter;
import com.zentaria.ehelper.helper.WebServiceUtils;
import com.zentaria.ehelper.model.request.RequestParams;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;
import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.zentaria.itss.libs.utils.DateUtils;
import com.zentaria.itss.libs.wheel.WheelDatePicker;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DownTimeActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{

	AlertDialogHelper dialog;
	ExpandableListView listView = null;
	Context context = this;
	AQuery aQuery;
	/**
	 * Passed to GroupedTimeAdapter in initListView. It is initialised at construction, so the
	 * adapter never receives null.
	 */
	List<RequestParams> items = new ArrayList<RequestParams>();

	/**
	 * 切换条件框
	 * true：隐藏条件框
	 * false：显示条件框
	 */
	final void toggleConditions(boolean hide){
		// true shows the up arrow and removes the condition panel from layout; false shows the
		// down arrow and restores the panel.
		if(hide){
			aQuery.id(R.id.search_downtime_hide_iv).image(R.drawable.search_icon_up_24x14);
			aQuery.id(R.id.search_downtime_condition_ll).visibility(View.GONE);
		} else {
			aQuery.id(R.id.search_downtime_hide_iv).image(R.drawable.search_icon_down_24x14);
			aQuery.id(R.id.search_downtime_condition_ll).visibility(View.VISIBLE);
		}
	}
	/**
	 * @category 查询停线资料
	 */
	private void queryDownTime(String startDt, String endDt){
		// The body comes from buildQueryJson and is sent under the downTime action. The reply is
		// handled by DownTimeResponseCallback instead of being returned.
		WebServiceUtils.postSignedJsonTo(this, 
				"http://ws.service.example/ippdservice/IPPDWebService.ashx", 
				"downTime", 
				buildQueryJson(startDt, endDt), 
				new DownTimeResponseCallback(this));
	}
	private String buildQueryJson(String startDt, String endDt){
		JSONObject json = new JSONObject();
		try {
			json.put("startDT", startDt);
			json.put("endDT", endDt);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
	public String checkDateRange(String startTime, String endTime){
		// Both bounds start as the current instant, so a string that fails to parse leaves that
		// bound at now rather than null.
		Date startDt = new Date();
		Date endDt = new Date();
		try {
			startDt = DateUtils.parse(startTime, "yyyy-MM-dd");
			endDt = DateUtils.parse(endTime, "yyyy-MM-dd");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The start-after-end message is checked first; only a correctly ordered range goes on to
		// compare the end date with now. Parsing yields midnight, so an end date of today is
		// earlier than now and passes, while tomorrow fails. An empty return means the range is
		// acceptable, which onClick tests for.
		if(startDt.getTime() > endDt.getTime()){
			return context.getResources().getString(R.string.start_no_end_time);
		} else {
			Date currentDate = new Date();
			if(endDt.getTime() > currentDate.getTime()){
				return context.getResources().getString(R.string.search_time_error);
			}
		}
		return "";
	}
	/**
	 * 设置标题栏信息
	 */
	public void initHeadBar() {
		HeadBar headBar = (HeadBar) this.findViewById(R.id.help_headBar);
		headBar.setTitle(R.string.down_time_title);
		headBar.setRefreshButton(false, null);
		headBar.setHomeButton(true, this);
		headBar.setBackButton(true, this);
	}

	/**
	 * WheelDatePicker 加入 AlertDialogHelper
	 * 
	 * @param intiDate
	 *            yyyy-MM-dd
	 */
	public void showDatePicker(int id, String intiDate) {
		WheelDatePicker picker = new WheelDatePicker(context);
		// Falls back to the current date when the field text is not in yyyy-MM-dd.
		Date date = new Date();
		try {
			date = DateUtils.parse(intiDate, "yyyy-MM-dd");
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		picker.setDate(date);
		picker.setFieldsHidden(false, false, false, true, true);
		dialog = AlertDialogHelper
				.create(context, picker);
		// If create returns null, no dialog is shown and the tap does nothing.
		if (dialog != null) {
			dialog.setTitle(R.string.search_applydoc_query_date_dlg_title);
			// The callback receives the id of the field that opened the picker, start or end.
			dialog.setCallback(new DownTimeRefreshTask(this, id));
			dialog.show();
		}
	}

	/**
	 * 初始化列表
	 */
	public void initListView() {
		listView = (ExpandableListView) findViewById(R.id.list_view);
		// Passing null removes the default expand/collapse arrow on group rows.
		listView.setGroupIndicator(null);
		GroupedTimeAdapter adapter = new GroupedTimeAdapter(this, items);
		listView.setAdapter(adapter);
		super.registerForContextMenu(listView);
		listView.setOnGroupClickListener(new DownTimeGroupClickListener(this));
		listView.setOnGroupExpandListener(new DownTimeGroupExpandListener(this));
		listView.setOnGroupCollapseListener(new DownTimeGroupCollapseListener(this));
	}

	/**
	 * @category 绑定监听器
	 */
	public void bindClickListeners() {
		aQuery.id(R.id.search_downtime_hide_iv).clicked(this);
		aQuery.id(R.id.search_downtime_btn).clicked(this);
		aQuery.id(R.id.search_downtime_date_start_tv).clicked(this);
		aQuery.id(R.id.search_downtime_date_end_tv).clicked(this);
	}

	// 事件响应
	@Override
	public void onClick(View view) {
		String beginTime = "";
		String endTime = "";
		switch (view.getId()) {
		case R.id.search_downtime_date_start_tv:
			beginTime = String.valueOf(aQuery
					.id(R.id.search_downtime_date_start_tv).getTextView().getText());
			this.showDatePicker(view.getId(), beginTime);
			break;
		case R.id.search_downtime_date_end_tv:
			endTime = String.valueOf(aQuery.id(R.id.search_downtime_date_end_tv)
					.getTextView().getText());
			this.showDatePicker(view.getId(), endTime);
			break;
		case R.id.search_downtime_hide_iv:
			// The panel's current visibility decides which way to toggle, so repeated taps
			// alternate between hiding and showing it.
			if (aQuery.id(R.id.search_downtime_condition_ll).getView().getVisibility() == View.GONE) {
				toggleConditions(false);
			} else {
				toggleConditions(true);
			}
			break;
		case R.id.search_downtime_btn:
			String startTime = String.valueOf(aQuery
					.id(R.id.search_downtime_date_start_tv).getTextView().getText());
			endTime = String.valueOf(aQuery.id(R.id.search_downtime_date_end_tv)
					.getTextView().getText());
			if(startTime == null || "".equals(startTime) && 
					endTime == null || "".equals(endTime)){
				Toast.makeText(this, "请输入查询条件", Toast.LENGTH_SHORT).show();
			} else {
				// A valid range runs the query and writes the start~end summary into
				// efox_child_txt. Otherwise the validation message is toasted and no request is
				// sent.
				String msg = checkDateRange(startTime, endTime);
				if(!"".equals(msg)){
					Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				} else {
					// 开始查询
					queryDownTime(startTime, endTime);
					aQuery.id(R.id.efox_child_txt).text(startTime+"~"+endTime);
				}
			}
			break;
		case R.id.head_back_imgbtn:
			items = null;
			this.finish();
			break;
		case R.id.head_home_imgbtn:
			items = null;
			Intent intent = new Intent(context, HomeActivity.class);
			startActivity(intent);
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.efox_down_time_main);
		aQuery = new AQuery(this);
		initHeadBar();
		initListView();
		bindClickListeners();
	}
	
	/**
	 * Runs on every start, including a return from another activity. Any dates the user chose are
	 * replaced by today, and the query is posted directly without passing through checkDateRange.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// 获取系统时间
		String currentDate = DateUtils.format(new Date(), "yyyy-MM-dd");
		// 初始化查询日期
		aQuery.id(R.id.search_downtime_date_start_tv).text(currentDate);
		aQuery.id(R.id.search_downtime_date_end_tv).text(currentDate);
		queryDownTime(currentDate, currentDate);
		aQuery.id(R.id.efox_child_txt).text(currentDate+"~"+currentDate);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

	}


}
