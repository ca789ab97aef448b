/*
 * Shows per-hour productivity figures for a chosen date in two tabs: one lists product lines by
 * time slot, the other by building area. A search reads the date text, rejects future dates and
 * passes the date to queryUphData. That method uses getTimeRange and a per-date hour record in
 * SharedPreferences to choose between posting a signed JSON request for the missing hour span and
 * reading the local ProductLineDbHelper table directly. timeList and buildNames hold the date's
 * distinct slots and buildings, and timeIndex and buildIndex point into them; the arrows, picker
 * dialog and child text all follow the index of the active tab. Tapping a row opens
 * EfoxLineActivity with the chosen area and time.
 */
package com.zentaria.ehelper.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.ProductLineAdapter;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.database.ProductLineDbHelper;
import com.zentaria.ehelper.database.ProductLineInfo;
import com.zentaria.ehelper.helper.WebServiceUtils;
import com.zentaria.ehelper.model.UphDataResolver;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;
import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.zentaria.itss.libs.utils.DateUtils;
import com.zentaria.itss.libs.wheel.WheelDatePicker;
import com.zentaria.itss.libs.wheel.WheelSinglePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生產力資訊－生產力查詢首頁
 */
public class EfoxActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener{
	Context context = this;
	/**
	 * Distinct "timewithin" values for the current date, read from the local table; set to null by
	 * home/back and emptied by showNoData.
	 */
	ArrayList<String> timeList;
	/**
	 * Distinct "bulidname" values for the current date from the same table; queryUphData empties
	 * it before each query.
	 */
	public ArrayList<String> buildNames;
	AQuery query = null;
	UphDataResolver searchModel;
	private List<ProductLineInfo> productLines;
	private List<ProductLineInfo> areaLines;
	/**
	 * Position in timeList of the slot shown in the child text and first list; loads reset it to
	 * 0.
	 */
	int timeIndex =0;
	int buildIndex =0;
	/**
	 * Date whose rows loadAreasByBuild reads; set to today in onCreate and to each date that
	 * passes validation in onClick.
	 */
	String selectedDate;
	
	/**
	 * Both bounds use the same date. With time "D", startTime 0 and endTime 15 the result holds
	 * startDT "D 00:00:00" and endDT "D 15:00:00", because formatHour already adds ":00". The
	 * station value is fixed. On a JSONException the partly filled object is still returned.
	 */
	private String buildRequestJson(String time,int startTime,int endTime){
		JSONObject mainJsonObj = new JSONObject();
		try {
			mainJsonObj.put("station", "END PACK");
			mainJsonObj.put("startDT", time+" "+formatHour(startTime)+":00");
			mainJsonObj.put("endDT",time+" "+formatHour(endTime)+":00");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mainJsonObj.toString();
	}

	/**
	 * Shared by validateDateRange and the date-picker click; SimpleDateFormat is not thread-safe,
	 * and both uses here run from click handling.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);

	TabHost tabHost;
	TabWidget tabWidget;
	/**
	 * Upper hour of the span from getTimeRange: the next full hour for today, 24 for any other
	 * date.
	 */
	private int currentHour = 24;

	/** initialize view */
	private void initTabs() {
		tabHost = (TabHost) findViewById(R.id.tabh_lay1);
		tabHost.setup();
		TabHost.TabSpec spec0 = tabHost.newTabSpec("uph_dataset_time")
				.setIndicator(getResources().getString(R.string.efox_uph_dataset_time))
				.setContent(R.id.tabh_lay11);
		tabHost.addTab(spec0);

		TabHost.TabSpec spec1 = tabHost.newTabSpec("uph_dataset_area")
				.setIndicator(getResources().getString(R.string.efox_uph_dataset_area))
				.setContent(R.id.tabh_lay12);
		tabHost.addTab(spec1);

		tabWidget = tabHost.getTabWidget();
		int count = tabWidget.getChildCount();
		float TAB_HEIGHT = 40.0F;
		int textSize = 18;
		for (int i = 0; i < count; i++) {
			tabWidget.getChildTabViewAt(i).getLayoutParams().height = ActivityUtils.dip2px(context, TAB_HEIGHT);
			TextView tv = (TextView) tabWidget.getChildAt(i).findViewById(
					android.R.id.title);
			tv.setTextColor(this.getResources().getColorStateList(
					android.R.color.white));
			tv.setTextSize(textSize);
			tabWidget
					.getChildTabViewAt(i)
					.setBackgroundColor(
							this.getResources().getColor(
									R.color.tabhost_color_modle_blue));

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv
					.getLayoutParams();
			// Passing 0 removes the ALIGN_PARENT_BOTTOM rule, so CENTER_IN_PARENT can centre the
			// title vertically in the indicator.
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
			params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			// These calls sit in the loop and run once per tab; repeating them gives the same
			// result as running them once.
			tabWidget.setCurrentTab(0);
			query.id(R.id.efox_child_txt).text(
					getResources().getString(R.string.efox_uph_view_time_txt));
			query.id(R.id.efox_child_area_text).text(
					getResources().getString(R.string.efox_uph_view_area_txt));
			tabWidget.getChildAt(0).setBackgroundColor(
					getResources().getColor(R.color.tabhost_title_blue));
		}
		tabHost.setOnTabChangedListener(new EfoxTabChangeListener(this));
	}

	/**
	 * 点击隐藏条件，hide 隐藏条件
	 */
	private void toggleSearchCondition(boolean hide) {
		if (hide == true) {
			query.id(R.id.efox_search_hide_iv).image(R.drawable.search_icon_up_24x14);
			query.id(R.id.efox_search_condition_ll).visibility(View.GONE);
		} else {
			query.id(R.id.efox_search_hide_iv).image(
					R.drawable.search_icon_down_24x14);
			query.id(R.id.efox_search_condition_ll).visibility(View.VISIBLE);
		}
	}
	
	/**
	 * 初始化頭部
	 */
	private void initHeadBar() {
		HeadBar head = (HeadBar) findViewById(R.id.help_headBar);
		head.setTitle(R.string.efox_header_title_uph);
		head.setHomeButton(true, null);
		head.setRefreshButton(true, this);
		head.setBackButton(true, this);
	}

	/**
	 * 綁定事件
	 */
	private void bindListeners() {
		query.id(R.id.efox_search_date_tv).clicked(this);
		query.id(R.id.efox_search_hide_iv).clicked(this);
		query.id(R.id.efox_child_lift_ibtn).clicked(this);
		query.id(R.id.efox_child_right_ibtn).clicked(this);
		query.id(R.id.efox_search_btn).clicked(this);
		query.id(R.id.efox_child_list1).itemClicked(this);
		query.id(R.id.efox_child_list2).itemClicked(this);
		query.id(R.id.efox_child_txt).clicked(this);
		query.id(R.id.efox_child_lift_ibtn).visibility(View.INVISIBLE);
		query.id(R.id.efox_child_right_ibtn).visibility(View.INVISIBLE);
		query.id(R.id.efox_child_txt).enabled(false);
	}

	/**
	 * function: show the selected time or area in the child text,
	 * with "..." appended when more than one entry exists
	 */
	final void refreshChildText(){
		if(tabHost.getCurrentTab() ==0){
			// timeList.size() is read before the null check below, so the time tab needs a
			// non-null timeList here.
			LogMessage("addAdapterDataset....timeList.size="+timeList.size());
			query.id(R.id.efox_child_area_text).text(getResources().getString(R.string.efox_uph_view_area_txt));
			if(timeList!=null&&timeList.size()!=0){
				if(timeList.size()<2){
					query.id(R.id.efox_child_txt).text(timeList.get(timeIndex));
				}else{
					query.id(R.id.efox_child_txt).text(timeList.get(timeIndex)+"...");
				}
			}else{
				query.id(R.id.efox_child_txt).text(getResources().getString(R.string.efox_uph_view_time_txt));
			}
		}else{
			query.id(R.id.efox_child_area_text).text(getResources().getString(R.string.efox_uph_view_time_txt));
			if(buildNames!=null&&buildNames.size()!=0){
				if(buildNames.size()<2){
					query.id(R.id.efox_child_txt).text(buildNames.get(buildIndex));
				}else{
					query.id(R.id.efox_child_txt).text(buildNames.get(buildIndex)+"...");
				}
			}else{
				query.id(R.id.efox_child_txt).text(getResources().getString(R.string.efox_uph_view_area_txt));
			}
		}
	}

	

	/**
	 * A non-empty range posts a signed "queryUPHByDate" request for that hour span, handled by
	 * EfoxDeleteCallback with the range and date. An empty range means the date's hours are
	 * already stored, so the lists are read from the local table and their first entries shown, or
	 * showNoData runs. The progress dialog covers only this local read.
	 */
	private void queryUphData(String time) {
		
		if (buildNames != null){ 
			buildNames.clear();
		}
		int[] range = getTimeRange(time);
		if (range.length > 0) {
			String requestJson = EfoxActivity.this.buildRequestJson(time,range[0],range[1]);
			LogMessage("requestJson="+requestJson);
			WebServiceUtils.postSignedJsonTo(context,
					"http://ws.service.example/ippdservice/IPPDWebService.ashx", "queryUPHByDate", requestJson,new EfoxDeleteCallback(this,range,time));
		} else {
			final AlertDialogHelper dialog = AlertDialogHelper.create(context,
					AlertDialogHelper.TYPE_PROGRESS);
			dialog.show();
			ProductLineDbHelper dbHelper = new ProductLineDbHelper(this);
			buildNames = dbHelper.queryColumnValues(time,"bulidname");
			timeList = dbHelper.queryColumnValues(time,"timewithin");
			LogMessage("areaList.size="+buildNames.size());
			// Both lists must be non-empty; the selection restarts at the first slot and first
			// building.
			if(buildNames.size()>0&&timeList.size()>0){
				timeIndex =0;
				buildIndex =0;
				loadLinesByTime(timeList.get(0));
				loadAreasByBuild(buildNames.get(0));
				refreshChildText();
				updateArrows();
				query.id(R.id.efox_child_txt).enabled(true);
				toggleSearchCondition(true);
			}else{
				showNoData();
			}
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			
		}

	}
	
	/**
	 * Hides the left arrow at index 0 and the right arrow at the last index of the active tab's
	 * list: with three slots, timeIndex 1 shows both and timeIndex 2 hides the right one. The
	 * outer check uses timeList even on the area tab, so an empty timeList hides both arrows on
	 * either tab.
	 */
	final void updateArrows(){
		if((timeList != null && (timeList != null&&timeList.size()!=0))){
			if(tabHost.getCurrentTab() ==0){
				if(timeIndex==0){
					query.id(R.id.efox_child_lift_ibtn).visibility(View.INVISIBLE);
				}else{
					query.id(R.id.efox_child_lift_ibtn).visibility(View.VISIBLE);
				}
				if(timeList!=null&&timeIndex==timeList.size()-1){
					query.id(R.id.efox_child_right_ibtn).visibility(View.INVISIBLE);
				}else{
					query.id(R.id.efox_child_right_ibtn).visibility(View.VISIBLE);
				}
			}else{
				if(buildIndex==0){
					query.id(R.id.efox_child_lift_ibtn).visibility(View.INVISIBLE);
				}else{
					query.id(R.id.efox_child_lift_ibtn).visibility(View.VISIBLE);
				}
				if(buildNames!=null&&buildIndex==buildNames.size()-1){
					query.id(R.id.efox_child_right_ibtn).visibility(View.INVISIBLE);
				}else{
					query.id(R.id.efox_child_right_ibtn).visibility(View.VISIBLE);
				}
			}
		}else{
			query.id(R.id.efox_child_lift_ibtn).visibility(View.INVISIBLE);
			query.id(R.id.efox_child_right_ibtn).visibility(View.INVISIBLE);
		}
	}

	@SuppressLint({ "SimpleDateFormat", "CommitPrefEdits" })
	private int[] getTimeRange(String time) {
		Calendar calendar = Calendar.getInstance();
		int [] ranges = null;
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		String curDateString = sf.format(new Date());
		if(curDateString.equals(time)){ 
			currentHour = calendar.get(Calendar.HOUR_OF_DAY)+1;
		}else{
			currentHour =24;
		}
		
		Log.d("EFoxActivity", "currentHours:"+ currentHour);
		SharedPreferences timeStorage = getSharedPreferences("datafromapi", MODE_PRIVATE);
		SharedPreferences.Editor editor = timeStorage.edit();
		if(timeStorage.getAll().keySet().contains(time)){
			int preTime = timeStorage.getInt(time, 0);
			Log.d("EFoxActivity", "times:"+ preTime);
			// Either case returns the empty array, which sends queryUphData to the local table.
			if(preTime>currentHour||preTime ==24){
				ranges = new int[0];
			}else{
				editor.putInt(time, currentHour);
				editor.commit();
				ranges = new int[2];
				ranges[0] = preTime;
				ranges[1] = currentHour ;
			}
		}else{
			editor.putInt(time, currentHour);
			editor.commit();
			ranges = new int[2];
			// ranges[0] keeps its default 0, so a date's first fetch starts at midnight.
			ranges[1] = currentHour;
		}
		return ranges;
	}
	
	/**
	 * function:click child_lift_ibtn
	 */
	private void selectPrevious() {
		if(tabHost.getCurrentTab() ==0){
			if(timeIndex>0){
				--timeIndex;
				loadLinesByTime(timeList.get(timeIndex));
				query.id(R.id.efox_child_txt).text(timeList.get(timeIndex)+"...");
			}
		}else{
			if(buildIndex>0){
				--buildIndex;
				loadAreasByBuild(buildNames.get(buildIndex));
				query.id(R.id.efox_child_txt).text(buildNames.get(buildIndex)+"...");
			}
		}
	}
	
	/**
	 * Goes on only when searchModel.productLines has entries, then reads the date's slots and
	 * buildings and shows the first of each. If the model or either list is empty, clearCacheEntry
	 * removes the date's stored hour, so the next query fetches from hour 0 again.
	 */
	final void loadLocalData(String time){
		if(searchModel.productLines.size()>0){
			timeIndex=0;
			buildIndex=0;
			ProductLineDbHelper dbHelper = new ProductLineDbHelper(this);
			buildNames = dbHelper.queryColumnValues(time,"bulidname");
			timeList = dbHelper.queryColumnValues(time,"timewithin");
			if(timeList.size()>0&&buildNames.size()>0){
				LogMessage("areList size ---" + buildNames.size());
				loadLinesByTime(timeList.get(0));
				loadAreasByBuild(buildNames.get(0));
				refreshChildText();
				updateArrows();
				query.id(R.id.efox_child_txt).enabled(true);
				toggleSearchCondition(true);
			}else{
				clearCacheEntry(time);
			}
		}else{
			clearCacheEntry(time);
		}
	}

	/**
	 * function:click childRightIBtn
	 */
	private void selectNext() {
		if(tabHost.getCurrentTab()==0){
			if(timeIndex<timeList.size()-1){
				++timeIndex;
				loadLinesByTime(timeList.get(timeIndex));
				if(timeIndex ==timeList.size()-1){
					query.id(R.id.efox_child_txt).text(timeList.get(timeIndex));
				}else{
					query.id(R.id.efox_child_txt).text(timeList.get(timeIndex)+"...");
				}
			}
		}else{
			if(buildIndex<buildNames.size()-1){
				++buildIndex;
				loadAreasByBuild(buildNames.get(buildIndex));
				if(buildIndex == buildNames.size()-1){
					query.id(R.id.efox_child_txt).text(buildNames.get(buildIndex));
				}else{
					query.id(R.id.efox_child_txt).text(buildNames.get(buildIndex)+"...");
				}
				
			}
		}
	}
	
	/**
	 * Without the key, getTimeRange treats the date as never fetched and returns {0, currentHour}.
	 * commit writes synchronously before showNoData runs.
	 */
	private void clearCacheEntry(String time){
		SharedPreferences timeStorage = getSharedPreferences("datafromapi", MODE_PRIVATE);
		SharedPreferences.Editor editor = timeStorage.edit();
		editor.remove(time);
		editor.commit();
		showNoData();
	}

	/**
	 * function:reset the time list view and dataset text
	 */
	private void initTimeAdapter() {
		query.id(R.id.efox_child_list1).adapter(
				new ProductLineAdapter(this, new ArrayList<ProductLineInfo>(),
						"time"));
		query.id(R.id.efox_child_txt).text(getResources().getString(R.string.efox_uph_view_time_txt));
	}

	private void initAreaAdapter() {
		query.id(R.id.efox_child_list2).adapter(
				new ProductLineAdapter(this, new ArrayList<ProductLineInfo>(),
						"area"));
		query.id(R.id.efox_child_txt).text(getResources().getString(R.string.efox_uph_view_area_txt));
	}

	/**
	 * Only timeList is cleared, so refreshChildText shows a placeholder on the time tab.
	 * initAreaAdapter runs last, so the child text ends on the area placeholder whichever tab is
	 * active. updateArrows already hides both arrows once timeList is empty, and the two lines
	 * after it hide them again.
	 */
	final void showNoData() {
		if (timeList != null && timeList.size() > 0) {
			timeList.clear();
		}
		refreshChildText();
		initTimeAdapter();
		initAreaAdapter();
		updateArrows();
		query.id(R.id.efox_child_lift_ibtn).visibility(View.INVISIBLE);
		query.id(R.id.efox_child_right_ibtn).visibility(View.INVISIBLE);
		query.id(R.id.efox_child_txt).enabled(false);
		Toast.makeText(context, "没有查到数据", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Pads to two digits and adds ":00": 9 gives "09:00", 15 gives "15:00", 24 gives "24:00".
	 */
	public String formatHour(int hour){
		if (hour < 10) {
			return "0" + hour +":00";
		} else
			return hour + ":00";
	}
	
	/**
	 * Loads the slot's lines with an empty build name and keeps them in productLines, which
	 * onItemClick indexes by row position; with no rows the list gets an empty adapter.
	 */
	public void loadLinesByTime(String time){
		ProductLineDbHelper dbHelper = new ProductLineDbHelper(
				this);
		productLines = dbHelper.queryUnnamedProductLines("",time);
		dbHelper.close();
		if (productLines.size() > 0) {
			ProductLineAdapter adapter = new ProductLineAdapter(this,
					productLines,"time");
			query.id(R.id.efox_child_list1).adapter(adapter);
		} else {
			initTimeAdapter();
		}
	}
	
	/**
	 * The wheel opens at the active tab's current index over that tab's entries;
	 * EfoxPickerConfirmCallback handles the choice.
	 */
	public void showPickerDialog(int btnId){
		WheelSinglePicker picker = new WheelSinglePicker(
				context);
		if(tabHost.getCurrentTab() ==0){
			picker.setCurrentItem(timeIndex);
			picker.setItems(this.timeList);
		}else{
			picker.setCurrentItem(buildIndex);
			picker.setItems(buildNames);
		}
		picker.setTextSize(22);
		dialog = AlertDialogHelper.create(context, picker);
		if (dialog != null) {
			dialog.setTitle("请选择");
			dialog.setCallback(new EfoxPickerConfirmCallback(this));

			dialog.show();
		}
	}
	
	/**
	 * Loads one building's lines for selectedDate into areaLines, which onItemClick indexes on the
	 * area tab.
	 */
	public void loadAreasByBuild(String buildName){
		ProductLineDbHelper dbHelper = new ProductLineDbHelper(
				this);
		areaLines = dbHelper.queryUnnamedProductLines(buildName,selectedDate);

		if (areaLines.size() > 0) {
			ProductLineAdapter adapter = new ProductLineAdapter(this,
					areaLines,"area");
			query.id(R.id.efox_child_list2).adapter(adapter);
		} else {
			initAreaAdapter();
		}
	}

	/**
	 * Latest picker dialog, shared by the date picker and the slot/building picker.
	 */
	AlertDialogHelper dialog;

	/** service */
	public String validateDateRange(String time) {
		String errorHint = "";
		Date select = new Date();
		try {
			select = dateFormat.parse(time);
		} catch (ParseException e) {
			Log.e("EfoxActivity", e.getMessage());
		}

		Date cur = new Date();
		if (select.getTime() > cur.getTime()) {
			errorHint = "查詢時間有誤，只能是當天或過去時間";
		}
		return errorHint;
	}

	/**
	 * function:click event
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.head_home_imgbtn:
			// Both lists are dropped before leaving this screen.
			timeList = null;
			buildNames = null;
			Intent intent = new Intent(context, HomeActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.head_back_imgbtn:
			timeList = null;
			buildNames = null;
			finish();
			break;
		case R.id.efox_child_txt:
			showPickerDialog(v.getId());
			break;
		// Refresh uses the same path as the search button with the date currently shown.
		case R.id.head_refresh_imgbtn:
		case R.id.efox_search_btn:
			String time = query.id(R.id.efox_search_date_tv)
					.getText().toString();
			LogMessage("time = " + time);
			if (time != null && !"".equals(time)) {
				String validate = validateDateRange(time);
				if (!validate.equals("")) {
					Toast.makeText(context, validate, Toast.LENGTH_SHORT).show();
				} else {
					// selectedDate is set only for a date that passed validation. loadAreasByBuild
					// reads it, so it must match the date being queried.
					selectedDate = time;
					queryUphData(time);
				}
			} else {
				Toast.makeText(this, "请输入查询条件", Toast.LENGTH_SHORT).show();
				return;
			}

			break;
		case R.id.efox_search_date_tv:
			{
				// The picker opens on the date in the text, or on the current date if that text
				// cannot be parsed; EfoxRefreshTask receives the clicked view's id.
				String originalText = String.valueOf(query.id(R.id.efox_search_date_tv).getTextView().getText());
				WheelDatePicker picker = new WheelDatePicker(context);
				Date date = new Date();
				try {
					date = dateFormat.parse(originalText);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				picker.setDate(date);
				picker.setFieldsHidden(false, false, false, true, true);
				dialog = AlertDialogHelper.create(context, picker);
				if (dialog != null) {
					
					dialog.setTitle(R.string.search_applydoc_query_date_dlg_title);
					dialog.setCallback(new EfoxRefreshTask(this, id));

					dialog.show();
				}
			}
			break;
		case R.id.efox_child_right_ibtn:
			selectNext();
			// Arrow visibility is set only after the index has moved.
			updateArrows();
			break;
		case R.id.efox_child_lift_ibtn:
			selectPrevious();
			updateArrows();
			break;
		case R.id.efox_search_hide_iv:
			LogMessage("查询条件");
			if (query.id(R.id.efox_search_condition_ll).getView()
					.getVisibility() == View.GONE) {
				toggleSearchCondition(false);
			} else {
				toggleSearchCondition(true);
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.efox_uph_main);
		timeList = new ArrayList<String>();
		query = new AQuery(this);
		searchModel = new UphDataResolver();
		LogMessage("onCreate.........");

		initHeadBar();

		initTabs();

		bindListeners();
		selectedDate = DateUtils.format(new Date(), "yyyy-MM-dd");
		query.id(R.id.efox_search_date_tv).text(selectedDate);
		queryUphData(selectedDate);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
		String postion_time = null;
		String postion_area = null;

		if(tabHost.getCurrentTab() ==0){
			postion_area = productLines.get(position).getBuildName();
			postion_time = query.id(R.id.efox_child_txt).getText().toString();
		}else{
			postion_time = areaLines.get(position).getTimeWithIn();
			postion_area = query.id(R.id.efox_child_txt).getText().toString();
		}
		LogMessage("postion_time" + postion_time + "postion_area"
				+ postion_area);
		Intent intent = new Intent(this, EfoxLineActivity.class);
		intent.putExtra("area", postion_area);
		intent.putExtra("date", postion_time);
		startActivity(intent);

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected String getLogTag() {
		return "EfoxActivity";
	}

}
