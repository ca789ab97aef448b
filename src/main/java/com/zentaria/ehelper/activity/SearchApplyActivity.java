/*
 * Lets the user pick a document type and a date range, queries the matching applications, and
 * opens their details. The docType field decides the request: 1 and 2 post a nested JSON to
 * DoRequestEHRActions, 3 posts to QueryAbnormityApplication, and any other value sends nothing.
 * Validation and the current-year rule run inside buildQueryJson, which also stores the range in
 * dateFrom and dateTo for later detail requests. Tapping a row opens SearchApplyDetailActivity for
 * result request 1; for type 3 the detail is fetched first. An OK result makes the adapter drop
 * the item's detail.
 */
package com.zentaria.ehelper.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.ApplyAdapter;
import com.zentaria.ehelper.adapter.ApplyItem;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.helper.WebServiceUtils;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;
import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.zentaria.itss.libs.utils.DateUtils;
import com.zentaria.itss.libs.wheel.WheelDatePicker;
import com.zentaria.itss.libs.wheel.WheelStringPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchApplyActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener
{	
	Context context = SearchApplyActivity.this;
	
	private HeadBar headBar;	
	AQuery queryView;

	/**
	 * docType starts at 0. With 0, buildQueryJson returns null and the search button sends
	 * nothing.
	 */
	int docType = 0;
	ArrayList<ApplyItem> dataList = new ArrayList<ApplyItem>();

	ApplyAdapter adapter;
	AlertDialogHelper dialog;
	/**
	 * startDate and endDate are only the defaults shown in the fields (yesterday and today, from
	 * onCreate). dateFrom and dateTo hold the range read at query time, which buildDetailJson
	 * reuses.
	 */
	private String startDate,endDate;
	private String dateFrom = null,dateTo = null;
	
	@Override
	protected String getLogTag() {
		return "SearchActivity";
	}
	
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
	
	/**
	 * Uses a GregorianCalendar in the default time zone and locale and returns only the year
	 * field.
	 */
	private int getYear(Date date) {
		Calendar   calendar = new GregorianCalendar();
        calendar.setTime(date); 
		return calendar.get(Calendar.YEAR);
	}
	
	
	
	/**
	 * Casts reqNO to String, so a non-String row key throws ClassCastException. It sends the range
	 * captured by the last buildQueryJson, so the detail request matches the listed query. Returns
	 * null on a JSONException.
	 */
	private String buildDetailJson(Object reqNO){	
		JSONObject obj = null;
		String detailString = null;
		try {
			obj = new JSONObject();
			obj.put("DateFrom", dateFrom);
			obj.put("DateEnd", dateTo);
			obj.put("EmpID", BaseApplication.loginUser.getAccount());
			obj.put("reqno", (String) reqNO);
			obj.put("BG", PreferenceAdapter.loadUserBG(context,BaseApplication.loginUser.getAccount()));
			detailString = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return detailString;
	}	
	
	/**
	 * Only builds the head bar and binds the views. No request is sent until the search button is
	 * pressed.
	 */
	private void loadData()
	{
		initHeadBar();
		setupViews();

	}
	
	/**
	 * For a null or empty list it toasts a no-result hint and reopens the condition panel so the
	 * user can change the search.
	 */
	void showEmptyHint(ArrayList<?> list){
		if(list == null || list.size() ==0){
			Toast.makeText(context, context.getString(R.string.search_apply_detail_success_dlg_no_query), Toast.LENGTH_SHORT).show();
			queryView.id(R.id.search_apply_condition_ll).visibility(View.VISIBLE);
		}
	}
	
	/** 设置页面View样式*/
	private void setupViews() {
		if(BaseApplication.loginUser != null)
		{
			String selectBG = PreferenceAdapter.loadUserBG(SearchApplyActivity.this, BaseApplication.loginUser.getAccount());

			queryView.id(R.id.search_apply_account_tv).text(this.getString(R.string.search_apply_account_text) + 
					BaseApplication.loginUser.getAccount() + "(" +selectBG+ ")");
		}
		else
		{
			queryView.id(R.id.search_apply_account_tv).text(this.getString(R.string.search_apply_account_text));
		}
		
		queryView.id(R.id.search_apply_hide_iv).clicked(this);
		queryView.id(R.id.search_apply_btn).clicked(this);
		queryView.id(R.id.search_apply_bill_type_tv).clicked(this);
		queryView.id(R.id.search_apply_leave_type_tv).clicked(this);
		queryView.id(R.id.search_apply_date_start_tv).clicked(this).text(startDate);
		queryView.id(R.id.search_apply_date_end_tv).clicked(this).text(endDate);
		
		// The adapter starts with a null list.
		adapter = new ApplyAdapter(this, null);
		queryView.id(R.id.search_apply_result_lv).adapter(adapter).itemClicked(this);
	}
	
	/** 页面提示栏初始化 */
	private void initHeadBar() {
		headBar = (HeadBar) findViewById(R.id.search_apply_headBar);
		headBar.setTitle(R.string.headbar_title_search_apply);
		// Refresh is turned off on this screen, so only the search button sends queries.
		headBar.setRefreshButton(false, this);
		headBar.setBackButton(true, this);
		headBar.setHomeButton(true, this);
	}
	
	/**
	 * Returns null when validation fails, when docType is not 1, 2 or 3, on a JSONException, or
	 * when the type 3 dates fail the year rule or cannot be parsed. It sets dateFrom and dateTo
	 * only once validation passes.
	 */
	private String buildQueryJson()
	{
		String jsonString = null;
		if(this.validateInput())
		{
			dateFrom = queryView.id(R.id.search_apply_date_start_tv).getText().toString();
			dateTo = queryView.id(R.id.search_apply_date_end_tv).getText().toString();
			String account = BaseApplication.loginUser.getAccount();
			// Types 1 and 2 share an outer object with docType, actionType "R", inputInfo and BG.
			// Only type 1 adds an empty leaveType, and the two types differ in their docType code.
			if(docType == 1 || docType == 2)
			{
				try 
				{
					JSONObject obj = new JSONObject();
					JSONObject inputInfo = new JSONObject();

					obj.put("account", "YOUR_ACCOUNT");
					obj.put("password", "YOUR_PASSWORD");
					
					if(docType == 1)
					{
						obj.put("docType", "ehr0");
						obj.put("actionType", "R");	
						
						inputInfo.put("empID", account);
						inputInfo.put("leaveType","");
						inputInfo.put("startDate", dateFrom);
						inputInfo.put("endDate", dateTo);
						inputInfo.put("logonBy", account);
					}
					else if(docType == 2)
					{
						obj.put("docType", "ehr1");
						obj.put("actionType", "R");
						
						inputInfo.put("empID", account);
						inputInfo.put("startDate", dateFrom);
						inputInfo.put("endDate", dateTo);
						inputInfo.put("logonBy", account);
					}
					obj.put("inputInfo", inputInfo);
					obj.put("BG", PreferenceAdapter.loadUserBG(context,BaseApplication.loginUser.getAccount()));
					jsonString = obj.toString();
				}
				catch (JSONException ex) 
				{
					ex.printStackTrace();
					jsonString = null;
				}
				
			}
			else if(docType == 3)
			{
				try {
					// Formatting the year alone and re-parsing it gives the first day of this year at
					// midnight, so any date of this year does not count as before it.
					Date now = DateUtils.parse(
							DateUtils.format(new Date(), "yyyy"), "yyyy");
					
					// Both dates must fall in the current year. If the start date is in any
					// earlier year it comes before January 1, so the error dialog is shown with
					// the year put in place of the message's %$ token.
					if(dateFormat.parse(dateFrom).before(now)
							|| dateFormat.parse(dateTo).before(now))
					{
						dialog = AlertDialogHelper.create(context, AlertDialogHelper.TYPE_ERROR);
						dialog.setTitle(R.string.search_apply_detail_error_dlg_query);
						String msg = this.getString(R.string.search_apply_detail_error_dlg_query_currentyear);
						msg = msg.replace("%$",getYear(now)+"");
						dialog.setMessage(msg);
						dialog.show();
						
						jsonString = null;
					}
					else {
						try
						{
							JSONObject obj = new JSONObject();
							
							obj.put("DateFrom", dateFrom);
							obj.put("DateEnd", dateTo);
							obj.put("EmpID", account);
							obj.put("BG", PreferenceAdapter.loadUserBG(context,BaseApplication.loginUser.getAccount()));
							
							jsonString = obj.toString();
						}
						catch (JSONException ex)
						{
							ex.printStackTrace();
							jsonString = null;
						}
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
		
		return jsonString;
	}
	/**
	 * Shows an error dialog and returns false when the type or either date is empty, or when the
	 * helper's comparison of end against start returns 1. A ParseException also returns false, but
	 * without a dialog.
	 */
	private boolean validateInput()
	{
		boolean isSuccess = true;
		String billType = queryView.id(R.id.search_apply_bill_type_tv).getText().toString();
		// These locals shadow the fields of the same names, so validation never changes the stored
		// range.
		String dateFrom = queryView.id(R.id.search_apply_date_start_tv).getText().toString();
		String dateTo = queryView.id(R.id.search_apply_date_end_tv).getText().toString();
		if(billType.equals("") || dateFrom.equals("") || dateTo.equals(""))
		{
			dialog = AlertDialogHelper.create(SearchApplyActivity.this, AlertDialogHelper.TYPE_ERROR);
			dialog.setTitle(R.string.search_applydoc_query_error_dlg_title);
			dialog.setMessage(R.string.search_applydoc_query_error_dlg_msg_defult);
			dialog.show();
			isSuccess = false;
		}
		else
		{
			try {
				if(com.zentaria.ehelper.helper.DateUtils.compareDates(dateTo, dateFrom, "yyyy-MM-dd") == 1)
				{
					dialog = AlertDialogHelper.create(SearchApplyActivity.this, AlertDialogHelper.TYPE_ERROR);
					dialog.setTitle(R.string.search_applydoc_query_error_dlg_title);
					dialog.setMessage(R.string.search_applydoc_query_error_dlg_msg_time);
					dialog.show();
					isSuccess = false;
				}
			} catch (ParseException e) {
				e.printStackTrace();
				isSuccess = false;
			}
			
		}
		return isSuccess;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		// Request 1 comes from onItemClick for types other than 3. RESULT_OK from the detail
		// screen removes the item's detail from the adapter, while a cancelled result leaves it in
		// place.
		case 1:
			if(resultCode == Activity.RESULT_OK)
			{
				adapter.DeleteItemDetailInfo();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.head_back_imgbtn:
			SearchApplyActivity.this.finish();
			break;
		case R.id.head_home_imgbtn: 
			Intent intent = new Intent(context,HomeActivity.class);
			startActivity(intent);
			finish();
			break;

		// The panel is toggled inline here, using the same arrow images as after a successful
		// search.
		case R.id.search_apply_hide_iv:{
			View conditionView =queryView.id(R.id.search_apply_condition_ll).getView();
			if(conditionView.getVisibility() == View.GONE)
			{
				queryView.id(R.id.search_apply_hide_iv).image(R.drawable.search_icon_down_24x14);
				conditionView.setVisibility(View.VISIBLE);
			}
			else
			{
				queryView.id(R.id.search_apply_hide_iv).image(R.drawable.search_icon_up_24x14);
				conditionView.setVisibility(View.GONE);
			}	
		}
			break;	
		case R.id.search_apply_bill_type_tv:{
			WheelStringPicker strPicker = new WheelStringPicker(context);
			// The choices come from the search_apply_doc_types array. ApplyTypeSelectListener
			// receives the tapped view's id.
			strPicker.setItems(getApplicationContext().getResources().getStringArray(R.array.search_apply_doc_types));
			strPicker.setTextSize(20);
			dialog = AlertDialogHelper.create(context, strPicker);
			if(dialog != null){
				dialog.setTitle(R.string.search_applydoc_query_dlg_title);
				dialog.setCallback(new ApplyTypeSelectListener(this,v.getId()));
				dialog.show();
			}
		}
			break;
		case R.id.search_apply_date_start_tv:
		case R.id.search_apply_date_end_tv:{
			String currentDate = "";
			if(v.getId() == R.id.search_apply_date_start_tv)
			{
				currentDate = queryView.id(R.id.search_apply_date_start_tv).getTextView().getText().toString();
			}
			else if(v.getId() == R.id.search_apply_date_end_tv)
			{
				currentDate = queryView.id(R.id.search_apply_date_end_tv).getTextView().getText().toString();
			}
			
			// An empty field opens the picker on today. If parsing fails, d keeps the current
			// time.
			if(currentDate == null || "".equals(currentDate)) {
				currentDate = DateUtils.getCurrentDate();
			}
			
			Date d = new Date();
			try {
				d = DateUtils.parseDate(currentDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			WheelDatePicker datePicker = new WheelDatePicker(context);
			datePicker.setFieldsHidden(false,false,false,true,true);
			datePicker.setDate(d);
			
			dialog = AlertDialogHelper.create(context, datePicker);
			if(dialog != null)
			{
				dialog.setTitle(R.string.search_applydoc_query_date_dlg_title);
				// Both date fields share ApplyTypeTextUpdater, which is told the id of the field
				// to update.
				dialog.setCallback(new ApplyTypeTextUpdater(this,v.getId()));
				dialog.show();
			}}
			break;
		case R.id.search_apply_btn:	{
			
			String body = this.buildQueryJson();
			
			// The condition panel collapses only when a body was built, so a failed validation
			// leaves the form open.
			if(body != null) {
				queryView.id(R.id.search_apply_hide_iv).image(R.drawable.search_icon_up_24x14);
				queryView.id(R.id.search_apply_condition_ll).visibility(View.GONE);
				if(docType == 1 || docType == 2)
				{
					WebServiceUtils.postSignedJson(context, "DoRequestEHRActions", body, new ApplyQueryCallback(this));
				}
				else if(docType == 3)
				{
					// The type 3 branch builds its body again through buildQueryJson and posts
					// that.
					String params = buildQueryJson();
					if(params != null) {
						WebServiceUtils.postSignedJson(context, "QueryAbnormityApplication", params, new AttendanceQueryCallback(this));
					}
				}
			}
		}
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.search_apply);
		queryView = new AQuery(this);
		super.initLoginUser();

		// The search range defaults to yesterday through today.
		startDate = DateUtils.formatDate(DateUtils.addDays(new Date(), -1));
		endDate = DateUtils.getCurrentDate();
		
		loadData();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id)
	{
		Intent intent=new Intent(this,SearchApplyDetailActivity.class);
		intent.putExtra("docType",docType);
		
		if(docType != 3)
		{
			// The "detialInfo" key must match the key SearchApplyDetailActivity reads, spelling
			// included.
			intent.putExtra("detialInfo", adapter.getItemDetailInfo(position));
			
			startActivityForResult(intent, 1);
		}
		else
		{
			// Type 3 sends a detail request using the row's request number. The prepared intent
			// goes to AttendanceDetailCallback along with the activity, and startActivity is not
			// called here.
			String body = buildDetailJson(adapter.getItemReqNo(position));
			//发送订单详情请求,加载订单详情数据
			WebServiceUtils.postSignedJson(context, "QueryDetailAbnormityApplication", 
					body, new AttendanceDetailCallback(this, intent));
		}
	}
}
