/*
 * Shows the logged-in user's attendance records for a date range and lets the user change that
 * range and search again. onCreate loads the login user, then loadData fills attendanceList and
 * the default range and sends the first query, and only then does initViews bind the views. That
 * order matters because setupViews writes dateFrom and dateTo into the date fields and hands
 * attendanceList to the adapter. Search and refresh read the range back from the fields, check its
 * order, and post a signed JSON request. Tapping a row with any nonzero abnormal count opens
 * ApplyDetailActivity for that day.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.AllAttendanceAdapter;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.model.response.AllAttendance;
import com.zentaria.ehelper.helper.WebServiceUtils;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;
import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.zentaria.itss.libs.utils.DateUtils;
import com.zentaria.itss.libs.wheel.WheelDatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchAllAttendanceActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	/**
	 * Holds the activity itself and is used for toasts, intents, dialogs, preference lookups and
	 * web service calls.
	 */
	Context context = SearchAllAttendanceActivity.this;
	
	private HeadBar headBar;	
	AQuery queryView;
	
	/**
	 * The same instance is passed to the adapter in setupViews and indexed by position in
	 * onItemClick, so it must be created before setupViews runs and must stay in step with the
	 * rows on screen.
	 */
	ArrayList<AllAttendance> attendanceList;

	AllAttendanceAdapter adapter;
	AlertDialogHelper dialog;
	
	@Override
	protected String getLogTag() {
		return "SearchAllAttendanceActivity";
	}

	
	/**
	 * Parses the yyyy-MM-dd text held in the two date fields, both for the order check and to
	 * preset the date pickers.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);

	/**
	 * 控制查询条件区的显示、隐藏
	 */
	final void toggleConditions(boolean hide)
	{
		// The hide icon handler passes false when the panel is GONE and true otherwise, so each
		// tap flips the panel and swaps the arrow image to match.
		if(hide)
		{
			queryView.id(R.id.search_allattendance_hide_iv).image(R.drawable.search_icon_up_24x14);
			queryView.id(R.id.search_allattendance_condition_ll).visibility(View.GONE);
		}
		else
		{
			queryView.id(R.id.search_allattendance_hide_iv).image(R.drawable.search_icon_down_24x14);
			queryView.id(R.id.search_allattendance_condition_ll).visibility(View.VISIBLE);
		}
	}
	
	/** 主视图初始化 */
	private void initViews() {
		initHeadBar();
		setupViews();
	}
	
	/** 设置页面View样式*/
	private void setupViews() {
		// Without a login user the label shows only the prefix text. Otherwise it shows the
		// prefix, the account and the BG value stored for that account in parentheses.
		if(BaseApplication.loginUser != null)
		{
			String selectBG = PreferenceAdapter.loadUserBG(SearchAllAttendanceActivity.this, BaseApplication.loginUser.getAccount());
			queryView.id(R.id.search_allattendance_account_tv).text(this.getString(R.string.search_apply_account_text) + 
					BaseApplication.loginUser.getAccount() + "(" +selectBG+ ")");
		}
		else
		{
			queryView.id(R.id.search_allattendance_account_tv).text(this.getString(R.string.search_apply_account_text));
		}
		
		queryView.id(R.id.search_allattendance_hide_iv).clicked(this);
		queryView.id(R.id.search_allattendance_btn).clicked(this);
		// dateFrom and dateTo were already set by loadData, so the fields open showing the default
		// range.
		queryView.id(R.id.search_allattendance_date_start_tv).clicked(this).text(dateFrom);
		queryView.id(R.id.search_allattendance_date_end_tv).clicked(this).text(dateTo);
		
		// If setupViews ran before loadData, the adapter would receive a null list.
		adapter = new AllAttendanceAdapter(this, attendanceList);
		queryView.id(R.id.search_allattendance_result_lv).adapter(adapter).itemClicked(this);
	}
	
	/** 页面提示栏初始化 */
	private void initHeadBar() {
		headBar = (HeadBar) findViewById(R.id.search_allattendance_headBar);
		headBar.setTitle(R.string.headbar_title_search_allattendance);
		headBar.setRefreshButton(true, this);
		headBar.setBackButton(true, this);
		headBar.setHomeButton(true, this);
	}
	
	/**
	 * Dereferences BaseApplication.loginUser, so callers must check it first, as
	 * queryAllAttendance does. A JSONException is only printed, and whatever keys were put before
	 * it are still returned.
	 */
	private String buildRequestJson(String empId ,String startDT ,String endDT ){

		JSONObject obj = new JSONObject();

		try {
			obj.put("empID", empId);
			obj.put("startDT", startDT);
			obj.put("endDT", endDT );
			obj.put("BG", PreferenceAdapter.loadUserBG(context,BaseApplication.loginUser.getAccount()));
		} catch (JSONException e) {e.printStackTrace();}
		
		return obj.toString();
	}
	
	/**
	 * Does nothing when no user is logged in. Results are delivered to AllAttendanceCallback.
	 */
	private void queryAllAttendance(String dateFrom,String dateTo){
		
		if(BaseApplication.loginUser != null)
		{
			String sendJson = buildRequestJson(BaseApplication.loginUser.getAccount(),dateFrom,dateTo);
			LogMessage("requestJson="+sendJson);
			// Only the request is sent here. The reply is handled entirely by the callback object,
			// which is given this activity.
			WebServiceUtils.postSignedJson(context, "getAllTimecardInfo", sendJson, new AllAttendanceCallback(this));
		}
	} 
	
	private String dateFrom;
	private String dateTo;

	/**
	 * Reuses the list when it exists, so the adapter keeps the same instance. The start date comes
	 * from DateUtils.getDefaultStartDate applied to today, and the end date is today.
	 */
	public void loadData() {
		if(attendanceList == null){
			attendanceList = new ArrayList<AllAttendance>();
		}
		else {
			attendanceList.clear();
		}
		dateFrom = DateUtils.getDefaultStartDate(new Date());
		dateTo = DateUtils.getCurrentDate();
		queryAllAttendance(dateFrom, dateTo);
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_back_imgbtn:
			SearchAllAttendanceActivity.this.finish();
			break;
		case R.id.head_home_imgbtn: // Home键
			Intent intent = new Intent(context,HomeActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.head_refresh_imgbtn:/*Head刷新按钮*/
		case R.id.search_allattendance_btn:	
			// Appending "" turns the CharSequence into a String. An empty field falls back to
			// today's formatted date, so empty start and end fields query a single day.
			dateFrom =  queryView.id(R.id.search_allattendance_date_start_tv).getTextView().getText()+"";
			if("".equals(dateFrom)) {
				dateFrom = DateUtils.formatDate(new Date());
			}
			dateTo =  queryView.id(R.id.search_allattendance_date_end_tv).getTextView().getText()+"";
			if("".equals(dateTo)) {
				dateTo = DateUtils.formatDate(new Date());
			}
			
			LogMessage("startDT : "+dateFrom+"/endDT:"+dateTo);
			
			// Starts as true, so an unparsable date shows the error toast instead of sending a
			// query. When both dates are the same, before() is false and the query is sent.
			boolean end_before_from = true;
			try {
				end_before_from = dateFormat.parse(dateTo).before(dateFormat.parse(dateFrom));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if(end_before_from)
			{
				Toast.makeText(context, R.string.search_date_error_text, Toast.LENGTH_SHORT).show();
			}
			else {
				queryAllAttendance(dateFrom, dateTo);
			}
			break;
		case R.id.search_allattendance_hide_iv:
			if(queryView.id(R.id.search_allattendance_condition_ll).getView().getVisibility() == View.GONE)
			{
				toggleConditions(false);
			}
			else
			{
				toggleConditions(true);
			}
			break;
			
		// The picker opens on the date already in the field. If that text fails to parse, it opens
		// on the current time instead.
		case R.id.search_allattendance_date_start_tv:{
			/*查询流程 时间*/
			dateFrom = queryView.id(R.id.search_allattendance_date_start_tv).getTextView().getText()+"";
			WheelDatePicker datePicker = new WheelDatePicker(context);
			Date d = new Date();
			try {
				d = dateFormat.parse(dateFrom);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			datePicker.setDate(d);
			datePicker.setFieldsHidden(false,false,false,true,true);
			dialog = AlertDialogHelper.create(context, datePicker);
			// The dialog is set up and shown only when AlertDialogHelper.create returns one.
			if(dialog != null){
	
				dialog.setTitle(R.string.search_applydoc_query_date_dlg_title);
				
				// The view id tells the callback which field was tapped. The start field uses
				// AttendanceCellRefreshTask and the end field uses AttendanceCellUpdateTask.
				dialog.setCallback(new AttendanceCellRefreshTask(this,v.getId()));
					dialog.show();
			}
		}
			break;	
		case R.id.search_allattendance_date_end_tv:	{	
			dateTo = queryView.id(R.id.search_allattendance_date_end_tv).getTextView().getText()+"";
			WheelDatePicker datePicker2 = new WheelDatePicker(context);
			Date d = new Date();
			try {
				d = dateFormat.parse(dateTo);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			datePicker2.setDate(d);
			datePicker2.setFieldsHidden(false,false,false,true,true);
			dialog = AlertDialogHelper.create(context, datePicker2);
			if(dialog != null){
	
				dialog.setTitle(R.string.search_applydoc_query_date_dlg_title);
				
				dialog.setCallback(new AttendanceCellUpdateTask(this,v.getId()));
					dialog.show();
			}
		}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.search_allattendance);
		queryView = new AQuery(this);
		// 加载内存中的登录用户数据
		super.initLoginUser();
		// loadData must run before initViews, because setupViews reads the list and dates that
		// loadData sets.
		loadData();
		initViews();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A row whose six counts are all zero ignores the tap. For example, a row with lateTimes 1
		// and every other count 0 opens the detail screen.
		if(attendanceList.get(position).earlyTimes != 0 ||attendanceList.get(position).lateTimes != 0 ||attendanceList.get(position).overearlyTimes != 0 ||attendanceList.get(position).overlateTimes != 0 ||attendanceList.get(position).overtruancyTimes != 0 ||attendanceList.get(position).truancyTimes != 0)
		{
			Intent intent = new Intent(context,ApplyDetailActivity.class);
			// The docType extra carries the integer id of a string resource, not its text.
			// attendanceDT is sent as otherInfo.
			intent.putExtra("docType", R.string.apply_adapter_title_attendance);
			intent.putExtra("otherInfo", attendanceList.get(position).attendanceDT);
			startActivity(intent);
		}
	}

}
