/*
 * Shows an attendance-exception form that either collects a new request (mode 1) or displays an
 * existing document read-only, chosen in the constructor. In edit mode, taps on the date, type,
 * period and site fields open pickers through showPicker, and onDialogResult writes each picked
 * value back into the view whose id was the picker tag. startSubmit stores the Handler and message
 * code, then validateAndConfirm shows an error or a confirmation dialog; confirming (tag 2) builds
 * the JSON request and sends it to that Handler. getDocNum and getType describe a displayed
 * document to the caller.
 */
package com.zentaria.ehelper.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.helper.ViewUtils;
import com.zentaria.ehelper.model.ApplyDocuments;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceDetailView extends PickerDialogLayout implements
		View.OnClickListener, DocNumProvider {

	/**
	 * Maps the site text picked in the plant picker to the SiteID code sent in the request; a
	 * picked text that is not a key yields null in getApplyJsonString.
	 */
	private static final Map<String, String> siteCodes = new HashMap<String, String>();

	static {
		siteCodes.put("深圳", "1");
		siteCodes.put("上海", "2");
		siteCodes.put("北京", "3");
		siteCodes.put("昆山", "4");
		siteCodes.put("东莞", "5");
		siteCodes.put("武汉", "6");
		siteCodes.put("重庆", "7");
		siteCodes.put("烟台", "8");
		siteCodes.put("天津", "9");
		siteCodes.put("南海", "10");
		siteCodes.put("郑州", "11");
		siteCodes.put("惠州", "12");
	}

	/**
	 * Same lookup for the exception type, sent as AbnormityType.
	 */
	private static final Map<String, String> abnormityTypeCodes = new HashMap<String, String>();

	static {
		abnormityTypeCodes.put("忘记刷卡", "0");
		abnormityTypeCodes.put("忘记带卡", "1");
		abnormityTypeCodes.put("卡失效", "2");
		abnormityTypeCodes.put("新进人员", "3");
		abnormityTypeCodes.put("卡钟故障", "4");
		abnormityTypeCodes.put("办理厂牌", "5");
		abnormityTypeCodes.put("因公未能刷卡", "6");
	}

	/**
	 * Same lookup for the punch period, sent as AbnormityPeriod.
	 */
	private static final Map<String, String> abnormityPeriodCodes = new HashMap<String, String>();

	static {
		abnormityPeriodCodes.put("上段应上班", "0");
		abnormityPeriodCodes.put("上段应下班", "1");
		abnormityPeriodCodes.put("下段应上班", "2");
		abnormityPeriodCodes.put("下段应下班", "3");
		abnormityPeriodCodes.put("加班应上班", "4");
		abnormityPeriodCodes.put("加班应下班", "5");
	}

	/**
	 * The fields are assigned before fillViews because it reads all three. The field initializers
	 * below run right after super(context), so they do not overwrite these values. extra, when not
	 * null, is cast to String and fixes the date field.
	 */
	public AttendanceDetailView(Context context, int mode, ApplyDocuments.AttendanceDoc attendanceDoc, Object extra) {
		super(context);
		this.mode=mode;
		this.attendanceDoc = attendanceDoc;
		this.extra = extra;
		fillViews();
	}

	private ApplyDocuments.AttendanceDoc attendanceDoc = null;
	private  int mode =1;
	/**
	 * Stored by startSubmit and read only when the confirmation comes back in onDialogResult.
	 */
	private Handler handler;
	private  int messageWhat;
	private  Object extra;

	/**
	 * Uses the default locale and returns null instead of throwing when the text does not match,
	 * so callers must accept a null Date.
	 */
	private Date parseDate(final String dateString,final String fromat) {
		Date date = null;
		SimpleDateFormat dateFormat = new SimpleDateFormat(fromat);
		try {
			date = dateFormat.parse(dateString);
		} catch (ParseException e) {

		}
		return date;
	}

	private void fillViews()
	{
		// With a preset date from extra, the date field only shows it and gets no click listener,
		// so the user can change just type, period and site.
		if(mode ==1)
		{
			if(extra!=null) {
				query.id(R.id.apply_detail_attendance_date_tv).text((String) extra);
			}
			else {
				query.id(R.id.apply_detail_attendance_date_tv).clicked(this);
			}
			query.id(R.id.apply_detail_attendance_type_tv).clicked(this);
			query.id(R.id.apply_detail_attendance_time_tv).clicked(this);
			query.id(R.id.apply_detail_attendance_plant_tv).clicked(this);
		}else{
			// Display mode without a document: only a toast is shown and no field is filled.
			if(attendanceDoc==null)
			{
				Toast.makeText(context,"数据异常，不能正常显示！",Toast.LENGTH_LONG).show();
			}else {
				query.id(R.id.query_detail_attendance_applytimes_ll).visibility(View.VISIBLE);
				query.id(R.id.query_detail_attendance_applytimes_tv).text(attendanceDoc.getTimes());//多少次申请
				query.id(R.id.query_detail_attendance_part_ll).visibility(View.VISIBLE);
				query.id(R.id.query_detail_attendance_part_tv).text(attendanceDoc.getDeptName());//部门
				query.id(R.id.query_detail_attendance_lastpeople_ll).visibility(View.VISIBLE);
				query.id(R.id.query_detail_attendance_lastpeople_tv).text(attendanceDoc.getLastEditBy());//最近操作人
				query.id(R.id.query_detail_attendance_edittime_ll).visibility(View.VISIBLE);
				query.id(R.id.query_detail_attendance_edittime_tv).text(attendanceDoc.getLastEditDt());//最近操作时间
				query.id(R.id.query_detail_attendance_a1_ll).visibility(View.VISIBLE);
				query.id(R.id.query_detail_attendance_a1_tv).text(attendanceDoc.getA1());
				query.id(R.id.query_detail_attendance_a2_ll).visibility(View.VISIBLE);
				query.id(R.id.query_detail_attendance_a2_tv).text(attendanceDoc.getA2());
				query.id(R.id.query_detail_attendance_a3_ll).visibility(View.VISIBLE);
				query.id(R.id.query_detail_attendance_a3_tv).text(attendanceDoc.getA3());
				query.id(R.id.query_detail_attendance_a5_ll).visibility(View.VISIBLE);
				query.id(R.id.query_detail_attendance_a5_tv).text(attendanceDoc.getA5());
				query.id(R.id.query_detail_attendance_a6_ll).visibility(View.VISIBLE);
				query.id(R.id.query_detail_attendance_a6_tv).text(attendanceDoc.getA6());
				query.id(R.id.query_detail_attendance_a7_ll).visibility(View.VISIBLE);
				query.id(R.id.query_detail_attendance_a7_tv).text(attendanceDoc.getA7());
				query.id(R.id.query_detail_attendance_a9_ll).visibility(View.VISIBLE);
				query.id(R.id.query_detail_attendance_a9_tv).text(attendanceDoc.getA9());
				query.id(R.id.query_detail_attendance_a10_ll).visibility(View.VISIBLE);
				query.id(R.id.query_detail_attendance_a10_tv).text(attendanceDoc.getA10());
				query.id(R.id.query_detail_attendance_a11_ll).visibility(View.VISIBLE);
				query.id(R.id.query_detail_attendance_a11_tv).text(attendanceDoc.getA11());
				query.id(R.id.query_detail_attendance_a13_ll).visibility(View.VISIBLE);
				query.id(R.id.query_detail_attendance_a13_tv).text(attendanceDoc.getA13());
				query.id(R.id.query_detail_attendance_a14_ll).visibility(View.VISIBLE);
				query.id(R.id.query_detail_attendance_a14_tv).text(attendanceDoc.getA14());
				query.id(R.id.query_detail_attendance_a15_ll).visibility(View.VISIBLE);
				query.id(R.id.query_detail_attendance_a15_tv).text(attendanceDoc.getA15());

				// The same five fields used for input are reused here to show the stored values.
				query.id(R.id.apply_detail_attendance_date_tv).text(attendanceDoc.getSignDate());//异常日期
				query.id(R.id.apply_detail_attendance_type_tv).text(attendanceDoc.getAbnormityTypeDesc());//忘记刷卡
				query.id(R.id.apply_detail_attendance_time_tv).text(attendanceDoc.getAbnormityPeriodDesc());//加班应下班
				query.id(R.id.apply_detail_attendance_plant_tv).text(attendanceDoc.getSiteName());//深圳、上海
				query.id(R.id.apply_detail_attendance_remark_et).text(attendanceDoc.getMemo());//备注

				// Passes false for this view's group so the shown fields take no input.
				ViewUtils.setViewGroupEnabled((ViewGroup) query.id(this).getView(),false);
			}
		}
	}

	private void validateAndConfirm() {
		// All five fields, the remark included, must be non-null and non-blank after trimming;
		// whitespace alone counts as empty.
		if (query.id(R.id.apply_detail_attendance_date_tv).getText() == null
				|| query.id(R.id.apply_detail_attendance_date_tv).getText().toString().trim().equals("")
				|| query.id(R.id.apply_detail_attendance_type_tv).getText()== null
				|| query.id(R.id.apply_detail_attendance_type_tv).getText().toString().trim().equals("")
				|| query.id(R.id.apply_detail_attendance_time_tv).getText()== null
				|| query.id(R.id.apply_detail_attendance_time_tv).getText().toString().trim().equals("")
				|| query.id(R.id.apply_detail_attendance_plant_tv).getText()== null
				|| query.id(R.id.apply_detail_attendance_plant_tv).getText().toString().trim().equals("")
				|| query.id(R.id.apply_detail_attendance_remark_et).getText()== null
				|| query.id(R.id.apply_detail_attendance_remark_et).getText().toString().trim().equals(""))
		{
			// Style 6 with tag 1 shows the error text. Tag 1 is neither 2 nor one of the app's
			// view ids, so answering only dismisses the dialog.
			String[] arr = new String[1];
			arr[0] = getContext().getApplicationContext().getString(
					R.string.apply_detail_leave_error_info);
			showPicker(6, R.string.apply_detail_leave_error_info_title, arr, 1, null);
		} else {
			// The confirmation lists date, period and type, but not site or remark. Style 7 with
			// tag 2 routes the user's answer to the send branch of onDialogResult.
			String[] arr = new String[1];
			arr[0] = "异常日期:  " + query.id(R.id.apply_detail_attendance_date_tv).getText().toString().trim() + "\n异常刷卡段:  "
					+query.id(R.id.apply_detail_attendance_time_tv).getText().toString().trim()
					+"\n异常种类:  "+ query.id(R.id.apply_detail_attendance_type_tv).getText().toString().trim();
			showPicker(7, R.string.apply_detail_leave_ensure_apply_info_title, arr, 2, null);
		}
	}

	/**
	 * Period, type and site go through the lookup maps. org.json's put drops a key whose value is
	 * null, so an unknown text leaves that key out. EmpID and LoginUser both carry the logged-in
	 * account, so BaseApplication.loginUser must be set.
	 */
	private String getApplyJsonString() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("SignDate", query.id(R.id.apply_detail_attendance_date_tv).getText().toString().trim());
		jsonObject.put("AbnormityPeriod",abnormityPeriodCodes.get(query.id(R.id.apply_detail_attendance_time_tv).getText().toString().trim()));
		jsonObject.put("AbnormityType", abnormityTypeCodes.get(query.id(R.id.apply_detail_attendance_type_tv).getText().toString().trim()));
		jsonObject.put("SiteID",siteCodes.get(query.id(R.id.apply_detail_attendance_plant_tv).getText().toString().trim()));
		jsonObject.put("EmpID", BaseApplication.loginUser.getAccount());
		jsonObject.put("LoginUser", BaseApplication.loginUser.getAccount());
		jsonObject.put("Memo", query.id(R.id.apply_detail_attendance_remark_et).getText().toString().trim());
		jsonObject.put("BG", PreferenceAdapter.loadUserBG(context,
				BaseApplication.loginUser.getAccount()));
		return jsonObject.toString();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.apply_detail_attendance;
	}

	@Override
	public void startSubmit(Handler pHandler, int msgWhat) {
		// A null Handler makes the call do nothing. The Handler is stored before validation
		// because the send happens later, after the user confirms.
		if (pHandler != null) {
			handler = pHandler;
			messageWhat = msgWhat;
			validateAndConfirm();
		}
	}

	@Override
	public void onDialogResult(String result, Integer tag) {
		// Tag 2 is the confirmation from validateAndConfirm. The other tags are view ids, so each
		// result lands in the view that opened the picker. The tag must not be null, since the
		// switch unboxes it. Every tag ends in dismissDialog().
		switch (tag) {
		case 2:
			// handler is always set here, because the tag-2 dialog is only shown through
			// startSubmit after it stores the Handler.
			Message message = handler.obtainMessage();
			message.what = messageWhat;
			try {
				message.obj = getApplyJsonString();
			} catch (JSONException e) {
				e.printStackTrace();
				break;
			}
			handler.sendMessage(message);
			break;
		case R.id.apply_detail_attendance_type_tv:
			query.id(R.id.apply_detail_attendance_type_tv).text(result);
			break;
		case R.id.apply_detail_attendance_date_tv:
			query.id(R.id.apply_detail_attendance_date_tv).text(result);
			break;
		case R.id.apply_detail_attendance_time_tv:
			query.id(R.id.apply_detail_attendance_time_tv).text(result);
			break;
		case R.id.apply_detail_attendance_plant_tv:
			query.id(R.id.apply_detail_attendance_plant_tv).text(result);
			break;
		}
		dismissDialog();
	}

	@Override
	public String getDocNum() {
		// Identifies the displayed document by ReqNo plus the current user and BG. attendanceDoc
		// must not be null. A JSON failure returns null.
		String result = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("ReqNo", attendanceDoc.getReqno());
			jsonObject.put("LoginUser", BaseApplication.loginUser.getAccount());
			jsonObject.put("BG", PreferenceAdapter.loadUserBG(context,
					BaseApplication.loginUser.getAccount()));
			result = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	public String getType() {
		return "Attendance";
	}

	@Override
	public void onClick(View v) {
		// Each picker gets the tapped view's id as its tag, so onDialogResult writes the choice
		// back into that field. The date uses style 2; the three lists use style 4 with entries
		// read from resources.
		int dialogId = 0;
		String[] arr = null;
		int viewId=v.getId();
		int style;
		Calendar calendar = Calendar.getInstance();
		switch (viewId) {
		case R.id.apply_detail_attendance_date_tv:
			dialogId = R.string.apply_detail_overtime_date_title_dlg;
			Date date = null;
			// An empty date field opens the picker at today. Otherwise the shown text is parsed as
			// yyyy-MM-dd, and text that does not parse passes a null Date to showPicker.
			if (query.id(v.getId()).getText() == null
					|| query.id(v.getId()).getText().equals("")) {
				date = calendar.getTime();
			} else {
				date = parseDate(query.id(v.getId()).getText().toString(),
						"yyyy-MM-dd");
			}
			style= 2;
			showPicker(style, dialogId, arr, viewId, date);
			break;
		case R.id.apply_detail_attendance_type_tv:
			dialogId = R.string.apply_detail_attendance_dlg_except_type_title;
			arr = getContext().getResources().getStringArray(
					R.array.apply_attendance_except_types);
			style=4;
			showPicker(style, dialogId, arr, viewId,null);
			break;
		case R.id.apply_detail_attendance_time_tv:
			dialogId = R.string.apply_detail_attendance_dlg_time_type_title;
			arr = getContext().getResources().getStringArray(
					R.array.apply_attendance_time_types);
			style=4;
			showPicker(style, dialogId, arr, viewId,null);
			break;
		case R.id.apply_detail_attendance_plant_tv:
			dialogId = R.string.apply_detail_attendance_dlg_plant_type_title;
			arr = getContext().getResources().getStringArray(
					R.array.apply_attendance_plants_types);
			style=4;
			showPicker(style, dialogId, arr, viewId,null);
			break;
		}
	}
}
