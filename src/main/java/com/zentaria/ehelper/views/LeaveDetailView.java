/*
 * Shows a leave form that collects a new request in mode 1 or displays an existing LeaveDoc
 * read-only otherwise. In edit mode the type field opens a list picker tagged pickTypeCode, and
 * the start and end fields open date-time pickers tagged with their own view ids; onDialogResult
 * writes each choice back. startSubmit stores the Handler and message code, validateAndConfirm
 * checks the fields and the time order, and confirming (submitCode) sends the JSON from
 * getApplyJsonString to that Handler. getDocNum builds a payload naming the shown document by its
 * reqNo.
 */
package com.zentaria.ehelper.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.helper.DateUtils;
import com.zentaria.ehelper.helper.ViewUtils;
import com.zentaria.ehelper.model.ApplyDocuments;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "SimpleDateFormat", "InflateParams" })
public class LeaveDetailView extends PickerDialogLayout implements
		View.OnClickListener, DocNumProvider {

	public LeaveDetailView(Context context,int mode,ApplyDocuments.LeaveDoc doc,Object extra) {
		super(context);
		this.mode=mode;
		this.leaveDoc = doc;

		fillViews();
	}

	// These are the tags onDialogResult switches on. They are constant variables, so they can
	// serve as case labels.
	private final int pickTypeCode = 1;
	private final int pickStartCode = 2;
	private final int pickEndCode = 3;
	private final int submitCode = 4;
	private final int errorCode = 5;
	private ApplyDocuments.LeaveDoc leaveDoc=null;

	private Handler handler;
	private int messageWhat;
	private int mode=1;

	// Expects the yyyy-MM-dd HH:mm form the start and end fields hold, and returns null when the
	// text does not match.
	private Date parseDateTime(final String dateString) {
		Date date = null;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			date = dateFormat.parse(dateString);
		} catch (ParseException e) {

		}
		return date;
	}

	private void fillViews() {
		if(mode==1)
		{
			// The reason field gets no listener; it is typed directly.
			query.id(R.id.apply_detail_leave_type_tv).clicked(this);
			query.id(R.id.apply_detail_leave_starttime_tv).clicked(this);
			query.id(R.id.apply_detail_leave_endtime_tv).clicked(this);
		}
		else {
			if(leaveDoc==null)
			{
				Toast.makeText(context,"数据异常，不能正常显示！",Toast.LENGTH_LONG).show();
			}
			else{
				query.id(R.id.apply_detail_leave_type_tv).text(leaveDoc.getLeaveType());
				// Stored date and time parts are joined by one space. getStartDate, getStartTime,
				// getEndDate and getEndTime must not return null, since trim is called on each.
				query.id(R.id.apply_detail_leave_starttime_tv).text(leaveDoc.getStartDate().trim()+" "+leaveDoc.getStartTime().trim());
				query.id(R.id.apply_detail_leave_endtime_tv).text(leaveDoc.getEndDate().trim()+" "+leaveDoc.getEndTime().trim());
				query.id(R.id.apply_detail_leave_reason_et).text(leaveDoc.getReason());
				ViewUtils.setViewGroupEnabled((ViewGroup) query.id(this).getView(),false);
			}
		}
	}

	private void validateAndConfirm() {
		// All four fields must be non-empty, or the error dialog tagged errorCode is shown.
		if (query.id(R.id.apply_detail_leave_type_tv).getText() == null
				|| query.id(R.id.apply_detail_leave_type_tv).getText().equals("")
				|| query.id(R.id.apply_detail_leave_starttime_tv).getText() == null
				|| query.id(R.id.apply_detail_leave_starttime_tv).getText().equals("")
				|| query.id(R.id.apply_detail_leave_endtime_tv).getText() == null
				|| query.id(R.id.apply_detail_leave_endtime_tv).getText().equals("")
				|| query.id(R.id.apply_detail_leave_reason_et).getText() == null
				|| query.id(R.id.apply_detail_leave_reason_et).getText().toString().equals("")) {
			String[] arr = new String[1];
			arr[0] = getContext().getApplicationContext().getString(
					R.string.apply_detail_leave_error_info);
			showPicker(6, R.string.apply_detail_leave_error_info_title, arr, errorCode, null);
		} else {
			try {
				// Passes end first and start second. Only a result of 2 lets the request go on;
				// any other result shows the second error text and stops. A ParseException stops
				// with no dialog at all.
				if (DateUtils.compareDates(query
						.id(R.id.apply_detail_leave_endtime_tv).getText().toString(),
						query.id(R.id.apply_detail_leave_starttime_tv).getText()
								.toString(), "yyyy-MM-dd HH:mm") != 2) {
					String[] arr = new String[1];
					arr[0] = getContext()
							.getApplicationContext()
							.getString(R.string.apply_detail_leave_error_info2);
					showPicker(6, R.string.apply_detail_leave_error_info_title, arr, errorCode, null);
					return;
				}
			} catch (ParseException e) {
				e.printStackTrace();
				return;
			}
			// The confirmation formats type, start and end into the detail string. Answering it
			// with tag submitCode leads to the send in onDialogResult.
			String[] arr = new String[1];
			arr[0] = String
					.format(getContext()
							.getApplicationContext()
							.getString(
									R.string.apply_detail_leave_ensure_apply_info_detial),
							query.id(R.id.apply_detail_leave_type_tv).getText(),
							query.id(R.id.apply_detail_leave_starttime_tv).getText(),
							query.id(R.id.apply_detail_leave_endtime_tv).getText());
			showPicker(7, R.string.apply_detail_leave_ensure_apply_info_title, arr, submitCode, null);
		}
	}

	@Override
	public void startSubmit(Handler pHandler, int msgWhat) {
		// A null Handler makes the call do nothing; otherwise it is kept for the send that follows
		// the user's confirmation.
		if (pHandler != null) {
			handler = pHandler;
			messageWhat = msgWhat;
			validateAndConfirm();
		}
	}


	// Wraps the form values in inputInfo, next to the service account fields, docType and
	// actionType C (getDocNum uses D).
	private String getApplyJsonString() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("account", "YOUR_SERVICE_ACCOUNT");
		jsonObject.put("password", "YOUR_SERVICE_PASSWORD");
		jsonObject.put("docType", "ehr0");
		jsonObject.put("actionType", "C");

		JSONObject inputInfoJsonObj = new JSONObject();
		inputInfoJsonObj.put("empID", BaseApplication.loginUser.getAccount());
		inputInfoJsonObj.put("leaveType", query
				.id(R.id.apply_detail_leave_type_tv).getText().toString().trim());
		// Each field is split by position, so it must hold yyyy-MM-dd HH:mm. The first 10
		// characters give the date, and the part from index 11 gives the time without its colon,
		// so 08:00 becomes 0800. Text shorter than 11 characters throws
		// StringIndexOutOfBoundsException.
		inputInfoJsonObj.put("startDate", query
				.id(R.id.apply_detail_leave_starttime_tv).getText().toString().trim()
				.substring(0, 10));
		inputInfoJsonObj.put(
				"startTime",
				query.id(R.id.apply_detail_leave_starttime_tv).getText().toString()
						.trim().substring(11).replace(":", ""));
		inputInfoJsonObj.put("endDate", query
				.id(R.id.apply_detail_leave_endtime_tv).getText().toString().trim()
				.substring(0, 10));
		inputInfoJsonObj.put("endTime", query
				.id(R.id.apply_detail_leave_endtime_tv).getText().toString().trim()
				.substring(11).replace(":", ""));
		inputInfoJsonObj.put("reason", query
				.id(R.id.apply_detail_leave_reason_et).getText().toString().trim());
		inputInfoJsonObj.put("logonBy",
				BaseApplication.loginUser.getAccount());
		jsonObject.put("inputInfo", inputInfoJsonObj);
		jsonObject.put("BG", PreferenceAdapter.loadUserBG(context,
				BaseApplication.loginUser.getAccount()));
		return jsonObject.toString();
	}

	@Override
	public void onDialogResult(String result, Integer tag) {
		// The errorCode tag only reaches dismissDialog(). The tag must not be null, since the switch
		// unboxes it.
		switch (tag) {
		case submitCode:
			// handler is set by startSubmit before the confirmation that leads here can be shown.
			Message message = handler.obtainMessage();
			message.what = messageWhat;
			try {
				message.obj = getApplyJsonString();
			} catch (JSONException e) {
				// Nothing is sent on a JSON failure; the dialog is still dismissed below.
				e.printStackTrace();
				break;
			}
			handler.sendMessage(message);
			break;
		case pickTypeCode:
			query.id(R.id.apply_detail_leave_type_tv).text(result);
			break;
		case R.id.apply_detail_leave_starttime_tv:
			query.id(R.id.apply_detail_leave_starttime_tv).text(result);
			break;
		case R.id.apply_detail_leave_endtime_tv:
			query.id(R.id.apply_detail_leave_endtime_tv).text(result);
			break;
		}

		dismissDialog();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.apply_detail_leave;
	}

	@Override
	public String getDocNum() {
		String result = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("account", "YOUR_SERVICE_ACCOUNT");
			jsonObject.put("password", "YOUR_SERVICE_PASSWORD");
			jsonObject.put("docType", "ehr0");
			jsonObject.put("actionType", "D");

			JSONObject inputInfoJsonObj = new JSONObject();
			inputInfoJsonObj.put("reqNo", leaveDoc.getReqNo());
			inputInfoJsonObj.put("empID", BaseApplication.loginUser
					.getAccount());
			inputInfoJsonObj.put("logonBy",
					BaseApplication.loginUser.getAccount());

			jsonObject.put("inputInfo", inputInfoJsonObj);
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
		return "Leave";
	}

	@Override
	public void onClick(View v) {
		String[] arr = null;
		int dialogId = 0;
		Date date = null;
		Calendar calendar = Calendar.getInstance();
		// Style 4 lists the leave types from resources. Style 1 picks date and time for start and
		// end, tagged with the field's own view id.
		switch (v.getId()) {
		case R.id.apply_detail_leave_type_tv:
			dialogId = R.string.apply_detail_leave_type_dlgtile;
			arr = getContext().getApplicationContext().getResources()
					.getStringArray(R.array.apply_leave_types);
			showPicker(4, dialogId, arr, pickTypeCode, null);
			break;
		case R.id.apply_detail_leave_starttime_tv:
			dialogId = R.string.apply_detail_leave_starttime_dlgtile;
			// An empty start field opens at today 08:00, and an empty end field below at today
			// 17:30. A filled field is parsed back, and text that does not parse passes a null
			// Date.
			if (query.id(v.getId()).getText() == null
					|| query.id(v.getId()).getText().equals("")) {
				calendar.set(Calendar.HOUR_OF_DAY, 8);
				calendar.set(Calendar.MINUTE, 0);
				date = calendar.getTime();
			} else {
				date = parseDateTime(query.id(v.getId()).getText().toString());
			}
			showPicker(1, dialogId, arr, R.id.apply_detail_leave_starttime_tv, date);
			break;
		case R.id.apply_detail_leave_endtime_tv:
			dialogId = R.string.apply_detail_leave_endtime_dlgtile;
			if (query.id(v.getId()).getText() == null
					|| query.id(v.getId()).getText().equals("")) {
				calendar.set(Calendar.HOUR_OF_DAY, 17);
				calendar.set(Calendar.MINUTE, 30);
				date = calendar.getTime();
			} else {
				date = parseDateTime(query.id(v.getId()).getText().toString());
			}
			showPicker(1, dialogId, arr, R.id.apply_detail_leave_endtime_tv, date);
			break;
		}
	}

}
