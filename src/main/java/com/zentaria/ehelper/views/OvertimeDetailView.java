/*
 * Builds and drives the overtime application form: a new form (mode 1) starts on today's date with
 * the holiday section shown on weekends, while any other mode fills every field from the given
 * OvertimeDoc and leaves the layout disabled. Time and date fields open pickers from onClick, and
 * each picked value comes back through onDialogResult, which writes it into the field whose id
 * served as the dialog tag. startSubmit stores a handler and message code, then validateAndConfirm
 * shows either one error or a confirmation with the summed hours; only accepting that confirmation
 * builds the JSON request and posts it to the handler.
 */
package com.zentaria.ehelper.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.helper.DateUtils;
import com.zentaria.ehelper.helper.ViewUtils;
import com.zentaria.ehelper.model.ApplyDocuments.OvertimeDoc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class OvertimeDetailView extends PickerDialogLayout implements OnClickListener, OnCheckedChangeListener, DocNumProvider{

	/**
	 * Dialog tag that makes onDialogResult build the request and send it; the tag is compared with
	 * this before it is treated as a view id, so a picker field whose id equalled 1 would be taken
	 * as a submit.
	 */
	private final int submitCode = 1;
	/**
	 * Dialog tag that makes onDialogResult only dismiss; every validation error dialog uses it.
	 */
	private final int cancelCode = 2;
	/**
	 * 1 builds an editable new form; any other value shows doc read-only.
	 */
	private int mode = 1;
	/**
	 * Source of the read-only form's values and of the reqNo sent by getDocNum.
	 */
	private OvertimeDoc doc = null;
	/**
	 * Set by startSubmit and used only once the confirm dialog is accepted in
	 * onDialogResult.
	 */
	private Handler handler;
	/**
	 * The what code copied into the submit Message, set together with handler.
	 */
	private int messageWhat;

	/**
	 * initViews reads and writes views through query, so it runs only after the parent constructor
	 * has finished.
	 */
	public OvertimeDetailView(Context context, int mode, OvertimeDoc doc,Object obj) {
		super(context);
		
		this.mode = mode;
		this.doc = doc;
		initViews();
	}

	/**
	 * Returns null instead of throwing when source does not fit format, and that null is then
	 * handed to showPicker as the default date; SimpleDateFormat is lenient by default, so a text
	 * like 25:00 under HH:mm rolls over rather than failing.
	 */
	private Date parseDate(String source, String format){
	    Date resultDate = null;
        try {
            resultDate = new SimpleDateFormat(format).parse(source);
        } catch (ParseException e) {
        }
        return resultDate;
	}
	
	@SuppressWarnings("deprecation")
	private void initViews() {
		
		// New form: the date defaults to today and its field opens a date picker; the holiday
		// section is shown and ticked only when today is Saturday or Sunday.
		if (this.mode == 1) { // 新申请
			// set default time;
			Calendar cal = Calendar.getInstance();
			Date currentDate = cal.getTime();
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			// The date is written as yyyy-MM-dd, the same pattern onClick and onDialogResult parse
			// it back with.
			query.id(R.id.apply_detail_overtime_dt_tv).clicked(this).text(dateFormat.format(currentDate));
			
			if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
					|| cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {

				query.id(R.id.apply_detail_overtime_holiday_ll).visibility(View.VISIBLE);
				query.id(R.id.apply_detail_overtime_is_holiday).checked(true);
			}

			// Every time field opens its own picker through onClick; clicks are wired only in this
			// branch, so a read-only form never opens a picker.
			query.id(R.id.apply_detail_overtime_holiday_worktimeup_tv).clicked(this);
			query.id(R.id.apply_detail_overtime_holiday_offtimeup_tv).clicked(this);
			query.id(R.id.apply_detail_overtime_holiday_worktimedown_tv).clicked(this);
			query.id(R.id.apply_detail_overtime_holiday_offtimedown_tv).clicked(this);

			query.id(R.id.apply_detail_overtime_workday_worktime_tv).clicked(this);
			query.id(R.id.apply_detail_overtime_workday_offtime_tv).clicked(this);

			((CompoundButton) query.id(R.id.apply_detail_overtime_is_holiday).getView()).setOnCheckedChangeListener(this);
		} else {
			// A read-only form without a document only shows a toast, leaving every field blank
			// and the layout enabled.
			if (this.doc == null) {
				Toast.makeText(context, "数据异常，不能正常显示！", Toast.LENGTH_LONG).show();
			} else {
				query.id(R.id.apply_detail_overtime_dt_tv).text(this.doc.getOtdate());

				// Holiday documents fill the four holiday times; each checkbox is ticked for any
				// flag text other than "0", so "1" ticks it and "0" leaves it clear.
				if (!this.doc.isGenaralOT()) {
					query.id(R.id.apply_detail_overtime_is_holiday).checked(true);
					query.id(R.id.apply_detail_overtime_holiday_ll).visibility(View.VISIBLE);

					query.id(R.id.apply_detail_overtime_holiday_worktimeup_tv).text(
							this.doc.getOustarttime().trim());
					query.id(R.id.apply_detail_overtime_holiday_worktimeup_cb).checked(!(this.doc.getOustartfree().equals("0")) );

					query.id(R.id.apply_detail_overtime_holiday_offtimeup_tv).text(this.doc.getOuEndtime().trim());
					query.id(R.id.apply_detail_overtime_holiday_offtimeup_cb).checked(!(this.doc.getOuEndfree().equals("0")));

					query.id(R.id.apply_detail_overtime_holiday_worktimedown_tv).text(
							this.doc.getOdstarttime().trim());
					query.id(R.id.apply_detail_overtime_holiday_worktimedown_cb).checked(!(this.doc.getOdstartfree().equals("0")));

					query.id(R.id.apply_detail_overtime_holiday_offtimedown_tv).text(this.doc.getOdEndtime().trim());
					query.id(R.id.apply_detail_overtime_holiday_offtimedown_cb).checked(!(this.doc.getOdEndfree().equals("0")));
				}
				
				// For a general document this leaves the box unticked and the holiday section
				// keeps the visibility the layout gives it.
				query.id(R.id.apply_detail_overtime_is_holiday).checked(!this.doc.isGenaralOT());
				// The third time pair is filled for both kinds of document.
				query.id(R.id.apply_detail_overtime_workday_worktime_tv).text(this.doc.getOtstarttime().trim());
				query.id(R.id.apply_detail_overtime_workday_worktime_cb).checked(!(this.doc.getOtstartfree().equals("0")));

				query.id(R.id.apply_detail_overtime_workday_offtime_tv).text(this.doc.getOtEndtime().trim());
				query.id(R.id.apply_detail_overtime_workday_offtime_cb).checked(!(this.doc.getOtEndfree().equals("0")));

				query.id(R.id.apply_detail_overtime_reason_et).text(this.doc.getOtreason());
				
				// Runs after every field is filled, so the values stay visible while editing is
				// turned off for the whole tree.
				ViewUtils.setViewGroupEnabled((ViewGroup)query.id(this).getView(), false);
			}

		}
	}

	/**
	 * A null handler is ignored and no dialog appears; otherwise handler and code are kept for
	 * onDialogResult, because the request is sent only after the user accepts the confirmation.
	 */
	@Override
	public void startSubmit(Handler handler, int messageWhat) {
		
		if (handler !=null) {
			this.handler = handler;
			this.messageWhat = messageWhat;
			validateAndConfirm();
		}
		
	}
	
	private void validateAndConfirm(){
		// One-element message array reused by whichever single dialog this method ends up showing.
		String[] stringArr = new String[1];
		String dateString = query.id(R.id.apply_detail_overtime_dt_tv).getText().toString();
		String upStart = query.id(R.id.apply_detail_overtime_holiday_worktimeup_tv).getText().toString();
		String upEnd = query.id(R.id.apply_detail_overtime_holiday_offtimeup_tv).getText().toString();
		
		String downStart = query.id(R.id.apply_detail_overtime_holiday_worktimedown_tv).getText().toString();
		String downEnd = query.id(R.id.apply_detail_overtime_holiday_offtimedown_tv).getText().toString();
		
		String workStart = query.id(R.id.apply_detail_overtime_workday_worktime_tv).getText().toString();
		String workEnd = query.id(R.id.apply_detail_overtime_workday_offtime_tv).getText().toString();
		
		String overtimeReason = query.id(R.id.apply_detail_overtime_reason_et).getText().toString();
		Context context = getContext().getApplicationContext();
		
		// Checks run in a fixed order and stop at the first failure: date, then reason, then the
		// time pairs; each failure shows exactly one message.
		if ("".equals(dateString)) {
			stringArr[0] = context
					.getString(R.string.apply_detail_overtime_error_info6);
			// The fourth argument is the routing tag seen by onDialogResult. cancelCode only closes
			// the dialog; submitCode submits.
			showPicker(6, R.string.apply_detail_leave_error_info_title, stringArr, cancelCode, null);
		} else if ("".equals(overtimeReason)) {
			stringArr[0] = context
					.getString(R.string.apply_detail_overtime_error_info8);
			showPicker(6, R.string.apply_detail_leave_error_info_title, stringArr, cancelCode, null);
		} else {

			// Holiday mode: three optional time pairs, each needing both ends or neither; a pair
			// for which compareDates(end, start) returns 1 is rejected with its own message, and
			// otherwise its hoursBetween result is added to summaryHrs.
			if (query.id(R.id.apply_detail_overtime_is_holiday).isChecked()) {
				float summaryHrs = 0.0F;
				boolean upFilled = false;
				boolean downFilled = false;
				boolean workFilled = false;
				try {
					// Only one end of the first pair filled is rejected, with the same message
					// whichever end is missing.
					if ("".equals(upStart) && !"".equals(upEnd)) {
						stringArr[0] = context
								.getString(R.string.apply_detail_overtime_error_info7);
						showPicker(6, R.string.apply_detail_leave_error_info_title, stringArr, cancelCode, null);
						return;
					} else if (!"".equals(upStart)&& "".equals(upEnd)) {
						stringArr[0] = context
								.getString(R.string.apply_detail_overtime_error_info7);
						showPicker(6, R.string.apply_detail_leave_error_info_title, stringArr, cancelCode, null);
						return;
					} else if (!"".equals(upStart) && !"".equals(upEnd)) {
						if (DateUtils.compareDates(upEnd, upStart, "HH:mm") == 1) {
							stringArr[0] = context
									.getString(R.string.apply_detail_overtime_error_info1);
							showPicker(6, R.string.apply_detail_leave_error_info_title, stringArr, cancelCode, null);
							return;
						}

						// Example: if the three pairs give 4.0, 3.5 and 2.0 from hoursBetween,
						// summaryHrs ends at 9.5; an empty pair adds nothing.
						summaryHrs += DateUtils.hoursBetween(upEnd,
								upStart, "HH:mm");
						upFilled = true;
					}

					// Second pair, same both-or-neither rule with its own order message.
					if ("".equals(downStart)
							&& !"".equals(downEnd)) {
						stringArr[0] = context
								.getString(R.string.apply_detail_overtime_error_info7);
						showPicker(6, R.string.apply_detail_leave_error_info_title, stringArr, cancelCode, null);
						return;
					} else if (!"".equals(downStart)
							&& "".equals(downEnd)) {
						stringArr[0] = context
								.getString(R.string.apply_detail_overtime_error_info7);
						showPicker(6, R.string.apply_detail_leave_error_info_title, stringArr, cancelCode, null);
						return;
					} else if (!"".equals(downStart)
							&& !"".equals(downEnd)) {
						if (DateUtils.compareDates(downEnd, downStart,
								"HH:mm") == 1) {
							stringArr[0] = context
									.getString(R.string.apply_detail_overtime_error_info3);
							showPicker(6, R.string.apply_detail_leave_error_info_title, stringArr, cancelCode, null);
							return;
						}

						summaryHrs += DateUtils.hoursBetween(downEnd,
								downStart, "HH:mm");
						downFilled = true;
					}

					// Third pair; its order message is the same one the workday branch uses.
					if ("".equals(workStart)
							&& !"".equals(workEnd)) {
						stringArr[0] = context
								.getString(R.string.apply_detail_overtime_error_info7);
						showPicker(6, R.string.apply_detail_leave_error_info_title, stringArr, cancelCode, null);
						return;
					} else if (!"".equals(workStart)
							&& "".equals(workEnd)) {
						stringArr[0] = context
								.getString(R.string.apply_detail_overtime_error_info7);
						showPicker(6, R.string.apply_detail_leave_error_info_title, stringArr, cancelCode, null);
						return;
					} else if (!"".equals(workStart)
							&& !"".equals(workEnd)) {

						if (DateUtils.compareDates(workEnd, workStart,
								"HH:mm") == 1) {
							stringArr[0] = context
									.getString(R.string.apply_detail_overtime_error_info5);
							showPicker(6, R.string.apply_detail_leave_error_info_title, stringArr, cancelCode, null);
							return;
						}

						// Set only after the order check passes, so a rejected pair never takes
						// part in the cross-pair checks below.
						workFilled = true;
						summaryHrs += DateUtils.hoursBetween(workEnd,
								workStart, "HH:mm");
					}

					// Pairs are also checked against their neighbour: when both are filled,
					// compareDates(later start, earlier end) returning 1 rejects the form; only
					// first-to-second and second-to-third are compared.
					if (upFilled && downFilled) {
						if (DateUtils.compareDates(downStart, upEnd,
								"HH:mm") == 1) {
							// 时段不连续
							stringArr[0] = context
									.getString(R.string.apply_detail_overtime_error_info2);
							showPicker(6, R.string.apply_detail_leave_error_info_title, stringArr, cancelCode, null);
							return;
						}
					}
					// With the second pair empty, the first and third pairs are never compared
					// with each other.
					if (downFilled && workFilled) {

						if (DateUtils.compareDates(workStart, downEnd,
								"HH:mm") == 1) {
							// 时段不连续
							stringArr[0] = context
									.getString(R.string.apply_detail_overtime_error_info4);
							showPicker(6, R.string.apply_detail_leave_error_info_title, stringArr, cancelCode, null);
							return;
						}
					}

					// Holiday mode still needs at least one complete pair.
					if (!upFilled && !downFilled
							&& !workFilled) {
						stringArr[0] = context
								.getString(R.string.apply_detail_overtime_error_info10);
						showPicker(6, R.string.apply_detail_leave_error_info_title, stringArr, cancelCode, null);
						return;
					}
				} catch (ParseException e) {
					// A ParseException from DateUtils ends validation with no dialog at all, so
					// nothing is shown and nothing is submitted.
					e.printStackTrace();
					return;
				}
				// The float total is formatted into the confirmation string resource.
				stringArr[0] = String
						.format(getContext()
								.getApplicationContext()
								.getString(
										R.string.apply_detail_overtime_ensure_apply_info_detial),
								summaryHrs);
				// submitCode makes onDialogResult build the request and send it to the handler.
				showPicker(7, R.string.apply_detail_leave_ensure_apply_info_title, stringArr, submitCode, null);

			} else {// 平日加班
				// Workday mode uses only the third pair, and here it is required: one end missing
				// gives the pair message, both missing a separate one.
				if ("".equals(workStart) && !"".equals(workEnd)) {
					stringArr[0] = context
							.getString(R.string.apply_detail_overtime_error_info7);
					showPicker(6, R.string.apply_detail_leave_error_info_title, stringArr, cancelCode, null);
				} else if (!"".equals(workStart) && "".equals(workEnd)) {
					stringArr[0] = context
							.getString(R.string.apply_detail_overtime_error_info7);
					showPicker(6, R.string.apply_detail_leave_error_info_title, stringArr, cancelCode, null);
				} else if ("".equals(workStart)&& "".equals(workEnd)) {
					stringArr[0] = context
							.getString(R.string.apply_detail_overtime_error_info9);
					showPicker(6, R.string.apply_detail_leave_error_info_title, stringArr, cancelCode, null);
				} else {
					// Same order check as holiday mode; the confirmation shows this pair's hours
					// alone, and the holiday fields are not read.
					float summaryHrs = 0.0F;
					try {
						if (DateUtils.compareDates(workEnd, workStart,
								"HH:mm") == 1) {
							stringArr[0] = context
									.getString(R.string.apply_detail_overtime_error_info5);
							showPicker(6, R.string.apply_detail_leave_error_info_title, stringArr, cancelCode, null);
							return;
						}
						summaryHrs += DateUtils.hoursBetween(workEnd, workStart, "HH:mm");

					} catch (ParseException e) {
						// Parse failure ends without showing any dialog.
						e.printStackTrace();
						return;
					}
					stringArr[0] = String
							.format(getContext()
									.getApplicationContext()
									.getString(
											R.string.apply_detail_overtime_ensure_apply_info_detial),
									summaryHrs);
					showPicker(7, R.string.apply_detail_leave_ensure_apply_info_title, stringArr, submitCode, null);
				}
			}
		}
		
	}
	
	/**
	 * Request for a new document (actionType C), built from the field values at confirmation time
	 * rather than from doc; times are sent without the colon, so 08:30 becomes 0830, and each
	 * checkbox becomes "1" or "0".
	 */
	private String getApplyJsonString() throws JSONException{
		JSONObject obj = new JSONObject();
		obj.put("account", "API_ACCOUNT_PLACEHOLDER");
		obj.put("password", "API_PASSWORD_PLACEHOLDER");		
		obj.put("docType", "ehr1");
		obj.put("actionType", "C");
		JSONObject inputObj = new JSONObject();
		inputObj.put("Empid", BaseApplication.loginUser.getAccount());
		inputObj.put("otdate", query.id(R.id.apply_detail_overtime_dt_tv).getText().toString().trim());

		// 假日加班
		if (query.id(R.id.apply_detail_overtime_is_holiday).isChecked()) {
			// Holiday mode sends all four holiday times and their flags, plus submitype 1.
			inputObj.put("oustarttime", query.id(R.id.apply_detail_overtime_holiday_worktimeup_tv).getText().toString().trim().replace(":", ""));
			inputObj.put("oustartfree", query.id(R.id.apply_detail_overtime_holiday_worktimeup_cb).isChecked() ? "1" : "0");

			inputObj.put("ouEndtime", query.id(R.id.apply_detail_overtime_holiday_offtimeup_tv).getText().toString().trim().replace(":", ""));
			inputObj.put("ouEndfree", query.id(R.id.apply_detail_overtime_holiday_offtimeup_cb).isChecked() ? "1" : "0");

			inputObj.put("odstarttime", query.id(R.id.apply_detail_overtime_holiday_worktimedown_tv).getText().toString().trim().replace(":", ""));
			inputObj.put("odstartfree", query.id(R.id.apply_detail_overtime_holiday_worktimedown_cb).isChecked() ? "1" : "0");

			inputObj.put("odEndtime", query.id(R.id.apply_detail_overtime_holiday_offtimedown_tv).getText().toString().trim().replace(":", ""));
			inputObj.put("odEndfree", query.id(R.id.apply_detail_overtime_holiday_offtimedown_cb).isChecked() ? "1" : "0");
			inputObj.put("submitype", "1");
		} else {
			// Workday mode still sends every holiday key, with empty times, "0" flags and an empty
			// submitype, so the same keys are present either way.
			inputObj.put("oustarttime", "");
			inputObj.put("oustartfree", "0");

			inputObj.put("ouEndtime", "");
			inputObj.put("ouEndfree", "0");

			inputObj.put("odstarttime", "");
			inputObj.put("odstartfree", "0");

			inputObj.put("odEndtime", "");
			inputObj.put("odEndfree", "0");
			inputObj.put("submitype", "");
		}

		// The third pair is sent in both modes; in holiday mode it may be empty text when that
		// pair was left blank.
		inputObj.put("otstarttime", query.id(R.id.apply_detail_overtime_workday_worktime_tv).getText().toString().trim()
						.replace(":", ""));
		inputObj.put("otstartfree", query.id(R.id.apply_detail_overtime_workday_worktime_cb).isChecked() ? "1" : "0");

		inputObj.put("otEndtime", query.id(R.id.apply_detail_overtime_workday_offtime_tv)
								.getText().toString().trim().replace(":", ""));
		inputObj.put("otEndfree", query.id(R.id.apply_detail_overtime_workday_offtime_cb).isChecked() ? "1" : "0");
		inputObj.put("otreason", query.id(R.id.apply_detail_overtime_reason_et).getText().toString().trim());		
		// Empid and logonBy both take the logged-in account.
		inputObj.put("logonBy", BaseApplication.loginUser.getAccount());
		obj.put("inputInfo", inputObj);
		// BG is loaded from preferences for that same account.
		obj.put("BG", PreferenceAdapter.loadUserBG(context, BaseApplication.loginUser.getAccount()));
		return obj.toString();
	}

	/**
	 * The tag decides the action: submitCode submits, cancelCode only closes, and any other value
	 * is the id of the picker field that receives the result.
	 */
	@Override
	public void onDialogResult(String result, Integer targetViewId) {
		
		// Submit: the JSON is read from the fields now; if building it throws, msg.obj stays unset
		// and the message is still sent.
		if (targetViewId == submitCode) {
			Message msg = handler.obtainMessage();
			msg.what = messageWhat;
			try{
				msg.obj = getApplyJsonString();
			}catch(JSONException ex){
				ex.printStackTrace();
			}
			handler.sendMessage(msg);
			
		} else if (targetViewId != cancelCode) {

			// Picker result: the tag is the id of the field that opened the picker, so the value
			// lands back in that field.
			query.id(targetViewId).text(result);
			// A new date re-decides holiday mode: Saturday or Sunday clears the four holiday times
			// and flags, shows the section and ticks the box; any other day unticks it and hides
			// the section. In a new form, changing the box also fires onCheckedChanged.
			if (targetViewId == R.id.apply_detail_overtime_dt_tv) {
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

				Date currentDate;
				try {
					currentDate = dateFormat.parse(query.id(targetViewId).getText().toString());
					Calendar calendar = new GregorianCalendar();
					calendar.setTime(currentDate);
					if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
							|| calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {

						query.id(R.id.apply_detail_overtime_holiday_worktimeup_tv).text("");
						query.id(R.id.apply_detail_overtime_holiday_offtimeup_tv).text("");

						query.id(R.id.apply_detail_overtime_holiday_worktimedown_tv)
								.text("");
						query.id(R.id.apply_detail_overtime_holiday_offtimedown_tv)
								.text("");

						query.id(R.id.apply_detail_overtime_holiday_worktimeup_cb).checked(
								false);
						query.id(R.id.apply_detail_overtime_holiday_offtimeup_cb)
								.checked(false);

						query.id(R.id.apply_detail_overtime_holiday_worktimedown_cb).checked(
								false);
						query.id(R.id.apply_detail_overtime_holiday_offtimedown_cb).checked(
								false);

						query.id(R.id.apply_detail_overtime_holiday_ll).visibility(View.VISIBLE);
						query.id(R.id.apply_detail_overtime_is_holiday).checked(true);

					} else {

						query.id(R.id.apply_detail_overtime_is_holiday).checked(false);
						query.id(R.id.apply_detail_overtime_holiday_ll).visibility(View.GONE);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
		
		// Every path, including submit and cancel, closes the dialog last.
		dismissDialog();
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.apply_detail_overtime;
	}

	/**
	 * Builds a request with actionType D keyed on the shown document's reqNo, with the logged-in
	 * account as both empID and logonBy; returns null when JSON building throws.
	 */
	@Override
	public String getDocNum() {
		String ret = null;
		try{
			JSONObject obj = new JSONObject();
			obj.put("account", "API_ACCOUNT_PLACEHOLDER");
			obj.put("password", "API_PASSWORD_PLACEHOLDER");		
			obj.put("docType", "ehr1");
			obj.put("actionType", "D");
			JSONObject inputObj = new JSONObject();
			inputObj.put("reqNo", this.doc.getReqNo());
			inputObj.put("empID", BaseApplication.loginUser.getAccount());
			inputObj.put("logonBy", BaseApplication.loginUser.getAccount());		
			obj.put("inputInfo", inputObj);
			obj.put("BG", PreferenceAdapter.loadUserBG(context, BaseApplication.loginUser.getAccount()));
			ret = obj.toString();
		}catch(JSONException ex){
			ex.printStackTrace();
		}		
		return ret;
	}

	/**
	 * Fixed type label reported through DocNumProvider.
	 */
	@Override
	public String getType() {
		return "Overtime";
	}

	/**
	 * Registered only on the holiday box of a new form. Ticking clears the four holiday times and
	 * flags before showing the section, so switching off and on again discards them; unticking
	 * only hides the section and leaves the third pair untouched.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		if (isChecked) {
			query.id(R.id.apply_detail_overtime_holiday_worktimeup_tv).text("");
			query.id(R.id.apply_detail_overtime_holiday_offtimeup_tv).text("");

			query.id(R.id.apply_detail_overtime_holiday_worktimedown_tv).text("");

			query.id(R.id.apply_detail_overtime_holiday_offtimedown_tv).text("");

			query.id(R.id.apply_detail_overtime_holiday_worktimeup_cb).checked(false);
			query.id(R.id.apply_detail_overtime_holiday_offtimeup_cb).checked(false);

			query.id(R.id.apply_detail_overtime_holiday_worktimedown_cb).checked(false);
			query.id(R.id.apply_detail_overtime_holiday_offtimedown_cb).checked(false);

			query.id(R.id.apply_detail_overtime_holiday_ll).visibility(View.VISIBLE);
		} else {

			query.id(R.id.apply_detail_overtime_holiday_ll).visibility(View.GONE);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// Each field opens a picker seeded with its current value or, when empty, with today at a
		// fixed time; the empty defaults run 08:00, 12:00, 13:30, 17:30, 19:00 and 21:00 in case
		// order.
		int id = v.getId();
		Calendar cal = Calendar.getInstance();

		switch (id) {
		case R.id.apply_detail_overtime_dt_tv:
			Date defaultDate;
			// A date text that does not parse as yyyy-MM-dd gives parseDate's null as the default.
			if (query.id(id).getText() == null || query.id(id).getText().equals("")){
				defaultDate = cal.getTime();
			}else{
				defaultDate = parseDate(query.id(id).getText().toString(), "yyyy-MM-dd");
			}
			
			// The field id is passed as the tag, so onDialogResult writes the picked date back
			// here and re-decides holiday mode.
			showPicker(2, R.string.apply_detail_overtime_date_title_dlg, null, id, defaultDate);
			break;

		case R.id.apply_detail_overtime_holiday_worktimeup_tv:
			
			Date defaultUpStart;
			if (query.id(id).getText() == null || query.id(id).getText().equals("")){
				// Only hour and minute change; the date and seconds stay as they are now.
				cal.set(Calendar.HOUR_OF_DAY, 8);
				cal.set(Calendar.MINUTE, 0);
				defaultUpStart = cal.getTime();
			}else{
				defaultUpStart = parseDate(query.id(id).getText().toString(), "HH:mm");
			}
			
			showPicker(3, R.string.apply_detail_overtime_time_title_dlg, null, id, defaultUpStart);
			break;

		case R.id.apply_detail_overtime_holiday_offtimeup_tv:
			Date defaultUpEnd;
			if (query.id(id).getText() == null || query.id(id).getText().equals("")){
				cal.set(Calendar.HOUR_OF_DAY, 12);
				cal.set(Calendar.MINUTE, 0);
				defaultUpEnd = cal.getTime();
			}else{
				defaultUpEnd = parseDate(query.id(id).getText().toString(),"HH:mm");
			}
			
			showPicker(3, R.string.apply_detail_overtime_time_title_dlg, null, id, defaultUpEnd);
			break;

		case R.id.apply_detail_overtime_holiday_worktimedown_tv:
			Date defaultDownStart;
			if (query.id(id).getText() == null || query.id(id).getText().equals("")){
				cal.set(Calendar.HOUR_OF_DAY, 13);
				cal.set(Calendar.MINUTE, 30);
				defaultDownStart = cal.getTime();
			}else{
				defaultDownStart = parseDate(query.id(id).getText().toString(),"HH:mm");
			}
			
			showPicker(3, R.string.apply_detail_overtime_time_title_dlg, null, id, defaultDownStart);
			break;

		case R.id.apply_detail_overtime_holiday_offtimedown_tv:
			Date defaultDownEnd;
			if (query.id(id).getText() == null || query.id(id).getText().equals("")){
				cal.set(Calendar.HOUR_OF_DAY, 17);
				cal.set(Calendar.MINUTE, 30);
				defaultDownEnd = cal.getTime();
			}else{
				defaultDownEnd = parseDate(query.id(id).getText().toString(),"HH:mm");
			}
			
			showPicker(3, R.string.apply_detail_overtime_time_title_dlg, null, id, defaultDownEnd);
			break;

		case R.id.apply_detail_overtime_workday_worktime_tv:
			Date defaultWorkStart;
			if (query.id(id).getText() == null || query.id(id).getText().equals("")){
				cal.set(Calendar.HOUR_OF_DAY, 19);
				cal.set(Calendar.MINUTE, 0);
				defaultWorkStart = cal.getTime();
			}else{
				defaultWorkStart = parseDate(query.id(id).getText().toString(),"HH:mm");
			}
			
			showPicker(3, R.string.apply_detail_overtime_time_title_dlg, null, id, defaultWorkStart);
			break;

		case R.id.apply_detail_overtime_workday_offtime_tv:
			Date defaultWorkEnd;
			if (query.id(id).getText() == null || query.id(id).getText().equals("")){
				cal.set(Calendar.HOUR_OF_DAY, 21);
				cal.set(Calendar.MINUTE, 0);
				defaultWorkEnd = cal.getTime();
			}else{
				defaultWorkEnd = parseDate(query.id(id).getText().toString(),"HH:mm");
			}
			
			showPicker(3, R.string.apply_detail_overtime_time_title_dlg, null, id, defaultWorkEnd);
			
			break;

		}
	}
}
