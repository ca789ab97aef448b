/*
 * Collects an overtime request: a date, start and end times, and a reason. Picker dialogs fill the
 * date and time fields, and wheel lists offer earlier sections and reasons kept in preferences.
 * The auto radio button decides whether the time row is shown and whether times are stored.
 * Request bodies are built as JSON from the current field text and posted with
 * WebServiceUtils.postSignedJson. The submit listener, the dialog callbacks and the response
 * callbacks are separate classes, each given this activity. The non-private methods
 * savePreferences, checkWarning, showMessage and submit are visible to classes in this package.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.helper.WebServiceUtils;
import com.zentaria.ehelper.views.BottomBar;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;
import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.zentaria.itss.libs.utils.DateUtils;
import com.zentaria.itss.libs.wheel.WheelDatePicker;
import com.zentaria.itss.libs.wheel.WheelListPicker;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyOvertimeActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	Context context = this;
	private HeadBar headBar;
	AQuery aq;
	TextView dateText, worktimeText, offtimeText;
	EditText reasonEdit;
	RadioButton autoRadio;
	/**
	 * Holds the most recently created dialog; each showPicker or showChoiceDialog call replaces
	 * it.
	 */
	AlertDialogHelper dialog = null;

	private void setupViews() {
		setupHeadBar();
		setupFields();
		setupBottomBar();
	}

	private void setupHeadBar() {
		headBar = (HeadBar) findViewById(R.id.apply_overtime_headBar);
		headBar.setTitle(R.string.apply_adapter_title_overtime);
		headBar.setRefreshButton(false, null);
		headBar.setBackButton(true, this);
		headBar.setHomeButton(true, this);
	}

	private void setupBottomBar() {
		BottomBar bottomBar = (BottomBar) findViewById(R.id.apply_overtime_bottombar);
		bottomBar.setLeftButton(false, null);
		bottomBar.setRightButton(false, null);
		bottomBar.setCenterButton(true, new ApplyOvertimeSubmitClickListener(
				ApplyOvertimeActivity.this));
		bottomBar.setCenterBtnIcon(getResources().getDrawable(
				R.drawable.subscribe_save_51x51));
		bottomBar.setCenterBtnText(R.string.apply_overtime_btn_txt);
	}

	private void setupFields() {
		/* set date field */
		dateText = aq.id(R.id.apply_overtime_dt_tv).getTextView();
		dateText.setOnClickListener(this);

		// Makes the date field focusable and gives it the initial focus when the screen opens.
		dateText.setFocusable(true);
		dateText.setFocusableInTouchMode(true);
		dateText.requestFocus();
		dateText.requestFocusFromTouch();

		// The date defaults to today in yyyy-MM-dd, the same pattern that onClick parses and that
		// the JSON builders send unchanged.
		String defaultDate = DateUtils.formatNow("yyyy-MM-dd");
		dateText.setText(defaultDate);
		aq.id(R.id.apply_overtime_week_tv).text(DateUtils.getCurrentWeekDay());
		worktimeText = aq.id(R.id.apply_overtime_worktime_tv).getTextView();
		worktimeText.setOnClickListener(this);

		offtimeText = aq.id(R.id.apply_overtime_offtime_tv).getTextView();
		offtimeText.setOnClickListener(this);

		reasonEdit = aq.id(R.id.apply_overtime_reason_et).getEditText();
		aq.id(R.id.apply_overtime_section_imgbtn).clicked(this);
		aq.id(R.id.apply_overtime_reason_imgbtn).clicked(this);

		autoRadio = (RadioButton) findViewById(R.id.apply_overtime_rdoBtn_auto);
		autoRadio.setOnCheckedChangeListener(this);
		// Repeats the logic of onCheckedChanged once for the radio button's starting state,
		// because setting the listener does not fire it for the current state.
		if (autoRadio.isChecked()) {
			aq.id(R.id.apply_overtime_time_ll).visibility(View.VISIBLE);
			worktimeText.setText("08:00");
			offtimeText.setText("17:30");
		} else {
			aq.id(R.id.apply_overtime_time_ll).visibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.apply_overtime);
		aq = new AQuery(this);
		setupViews();
	}

	@Override
	protected String getLogTag() {
		return "ApplyOvertimeActivity";
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.apply_overtime_rdoBtn_auto:
			if (isChecked) {
				aq.id(R.id.apply_overtime_time_ll).visibility(View.VISIBLE);
				// Checking auto again resets both times to 08:00 and 17:30, overwriting any times
				// picked earlier.
				worktimeText.setText("08:00");
				offtimeText.setText("17:30");
			} else {
				aq.id(R.id.apply_overtime_time_ll).visibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Stays empty unless a preference set is missing or empty. A non-empty text is shown as a
		// single toast after the switch.
		String toastTxt = "";
		switch (v.getId()) {
		case R.id.head_back_imgbtn:
			finish();
			break;
		case R.id.head_home_imgbtn:
            startActivity(new Intent(context, HomeActivity.class));
            finish();
			break;
		case R.id.apply_overtime_section_imgbtn:
			TreeSet<String> sectionSet = PreferenceAdapter
					.loadApplyOvertimeSectionSet(context);
			if (sectionSet != null && sectionSet.size() >= 1) {
				// Two target ids mark a time section choice; showChoiceDialog uses the count of
				// ids to pick its title.
				showChoiceDialog(
						sectionSet,
						new int[] { R.id.apply_overtime_worktime_tv,
								R.id.apply_overtime_offtime_tv });
			} else {
				// 加班时长数据集不存在
				toastTxt = getString(R.string.apply_overtime_toast_worktimeSet_null);
			}
			break;
		case R.id.apply_overtime_reason_imgbtn:
			TreeSet<String> reasonSet = PreferenceAdapter
					.loadApplyOvertimeReasonSet(context);
			if (reasonSet != null && reasonSet.size() >= 1) {
				showChoiceDialog(reasonSet,
						new int[] { R.id.apply_overtime_reason_et });
			} else {
				toastTxt = getString(R.string.apply_overtime_toast_reasonSet_null);
			}
			break;
		case R.id.apply_overtime_dt_tv:
			Date tempdate = new Date();
			String tempText = dateText.getText().toString();
			if (tempText != null && !"".equals(tempText)) {
				// If the text does not parse, tempdate keeps the current date and the picker opens
				// there.
				try {
					tempdate = DateUtils.parse(tempText,
							"yyyy-MM-dd");
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			showPicker(1, tempdate, R.id.apply_overtime_dt_tv);
			break;
		case R.id.apply_overtime_worktime_tv:
		case R.id.apply_overtime_offtime_tv:
			String temTimeText = aq.id(v.getId()).getText().toString();
			// an empty field falls back to the default time
			if (temTimeText == null || "".equals(temTimeText)) {
				if (v.getId() == R.id.apply_overtime_worktime_tv) {
					temTimeText = "08:00";
				} else if (v.getId() == R.id.apply_overtime_offtime_tv) {
					temTimeText = "17:30";
				}
			}
			Date tempTime = new Date();

			// If parsing fails, tempTime keeps the current time.
			try {
				tempTime = DateUtils.parse(temTimeText,
						"HH:mm");
			} catch (ParseException e) {
				e.printStackTrace();
			}
			showPicker(2, tempTime, v.getId());
			break;
		default:
			break;
		}

		if (!"".equals(toastTxt)) {
			Toast.makeText(context, toastTxt, Toast.LENGTH_SHORT).show();
		}
	}

	/*
	 * type selects the picker fields and the dialog title; viewId is the
	 * field that receives the picked value
	 */
	private void showPicker(int type, Date date, int viewId) {
		WheelDatePicker picker = new WheelDatePicker(context);
		picker.setDate(date);
		String title = "";
		// Type 2 hides the first three wheel fields and shows the last two, for a time. Type 1
		// does the opposite, for a date. Any other type leaves the fields as they are and the
		// dialog untitled.
		if (type == 2) {
			picker.setFieldsHidden(true, true, true, false, false);
			title = getString(R.string.apply_overtime_dlg_title_time);
		} else if (type == 1) {
			picker.setFieldsHidden(false, false, false, true, true);
			title = getString(R.string.apply_overtime_dlg_title_dt);
		}

		// The year wheel spans five years, from the current year to four years ahead.
		picker.setStartYear(Calendar.getInstance().get(Calendar.YEAR));
		picker.setEndYear(Calendar.getInstance().get(Calendar.YEAR) + 4);
		dialog = AlertDialogHelper.create(context, picker);
		if (!"".equals(title)) {
			dialog.setTitle(title);
		}
		dialog.setNeutralButtonVisible(true);
		dialog.setNeutralButtonText(R.string.apply_overtime_dlg_thirdBtn_txt);
		dialog.setCallback(new ApplyOvertimeDateTask(ApplyOvertimeActivity.this, viewId,
				type));
		dialog.show();
	}

	private void showChoiceDialog(TreeSet<String> set, final int[] viewIds) {
		WheelListPicker wpick = new WheelListPicker(context);
		if (set != null) {
			// A TreeSet iterates in ascending order, so the wheel lists the stored entries sorted
			// and without duplicates.
			String[] strings = new String[set.size()];
			Object[] tempObjects = set.toArray();
			for (int i = 0; i < tempObjects.length; i++) {
				strings[i] = tempObjects[i].toString();
			}
			wpick.setItems(strings);
		}

		wpick.setTextSize(20);
		dialog = AlertDialogHelper.create(context, wpick);
		// One target id means the reason field. Two ids, or a null array, get the work time title.
		if (viewIds != null && viewIds.length < 2) {
			// reason
			dialog.setTitle(R.string.apply_overtime_dlg_title_reasonSet);
		} else {
			dialog.setTitle(R.string.apply_overtime_dlg_title_worktimeSet);
		}

		dialog.setCallback(new ApplyOvertimeFillTask(ApplyOvertimeActivity.this, viewIds));
		dialog.show();
	}

	final void savePreferences() {
		// The time pair is stored only in auto mode, joined with a tilde; for example, 08:00 and
		// 17:30 give "08:00~17:30". The reason is stored every time, even when it is empty.
		if (autoRadio.isChecked()) {
			String timeString = worktimeText.getText().toString() + "~"
					+ offtimeText.getText().toString();

			PreferenceAdapter.saveApplyOvertimeSection(context, timeString);
		}
		String overtimeReason = reasonEdit.getText().toString();
		PreferenceAdapter.saveApplyOvertimeReason(context, overtimeReason);
	}

	final void checkWarning() {
		String data = buildWarningJson(1);
		WebServiceUtils.postSignedJson(context,
				"OTRequestWaring", data,
				new ApplyOvertimeCallback(this));
	}

	/**
	 * With flag 1, the picked times are sent with their colons removed, so 08:00 becomes "0800".
	 * Any other flag sends empty start and end times. The Ou and Od time fields are always sent
	 * empty.
	 */
	private String buildWarningJson(int flag) {
		JSONObject json = new JSONObject();
		try {
			String user = BaseApplication.loginUser.getAccount();
			// BG is read from preferences keyed by the logged-in account, so
			// BaseApplication.loginUser must be set before any JSON builder runs.
			json.put("BG", PreferenceAdapter.loadUserBG(context, user));
			json.put("Empid", user);
			json.put("Otdate", dateText.getText().toString());
			String start = "", end = "";
			if (flag == 1) {
				start = worktimeText.getText().toString().trim().replace(":", "");
				end = offtimeText.getText().toString().trim().replace(":", "");
			}
			json.put("Oustarttime", "");
			json.put("OuEndtime", "");
			json.put("Odstarttime", "");
			json.put("OdEndtime", "");
			json.put("Otstarttime", start);
			json.put("OtEndtime", end);
			json.put("Flag", flag);
		} catch (JSONException e) {
			// If a put fails, the returned string holds only the fields added before it.
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * Builds the nested request that submit uses with url "1". The outer object names the document
	 * type and action, and inputInfo carries the overtime fields, with every free flag set to "0".
	 */
	private String buildEhrJson() {
		JSONObject json = new JSONObject();
		try {
			String account = BaseApplication.loginUser.getAccount();
			json.put("BG", PreferenceAdapter.loadUserBG(context, account));
			json.put("account", "YOUR_EHR_ACCOUNT");
			json.put("password", "YOUR_EHR_PASSWORD");
			json.put("docType", "ehr1");
			json.put("actionType", "C");
			// info
			JSONObject inputInfo = new JSONObject();
			inputInfo.put("Empid", account);
			inputInfo.put("otdate", dateText.getText().toString());
			inputInfo.put("oustarttime", "");
			inputInfo.put("oustartfree", "0");
			inputInfo.put("ouEndtime", "");
			inputInfo.put("ouEndfree", "0");
			inputInfo.put("odstarttime", "");
			inputInfo.put("odstartfree", "0");
			inputInfo.put("odEndtime", "");
			inputInfo.put("odEndfree", "0");
			inputInfo.put("submitype", "");
			// As in the other builders, the times are trimmed and lose their colons.
			inputInfo.put(
					"otstarttime",
					worktimeText.getText().toString().trim()
							.replace(":", ""));
			inputInfo.put("otstartfree", "0");
			inputInfo
					.put("otEndtime",
							offtimeText.getText().toString().trim()
									.replace(":", ""));
			inputInfo.put("otEndfree", "0");
			inputInfo.put("otreason", reasonEdit.getText().toString().trim());
			inputInfo.put("logonBy", account);
			json.put("inputInfo", inputInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json.toString();
	}

	/**
	 * Mode 0 sends the picked start and end times. Any other mode sends them blank, leaving only
	 * the date and reason. The reason is sent untrimmed.
	 */
	private String buildSaveJson(int mode) {
		JSONObject json = new JSONObject();
		try {
			String user = BaseApplication.loginUser.getAccount();
			json.put("BG", PreferenceAdapter.loadUserBG(context, user));
			json.put("logonBy", user);
			json.put("otdate", dateText.getText().toString());
			json.put("type", mode);
			String start = "", end = "";
			if (mode == 0) {
				start = worktimeText.getText().toString().trim().replace(":", "");
				end = offtimeText.getText().toString().trim().replace(":", "");
			}
			json.put("Otstarttime", start);
			json.put("OtEndtime", end);
			json.put("Otreason", reasonEdit.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * A String is shown as it is, and an Integer is treated as a string resource id. Any other
	 * type shows nothing.
	 */
	final void showMessage(Object msg) {
		if (msg instanceof String) {
			Toast.makeText(context, msg.toString(), Toast.LENGTH_SHORT).show();
		} else if (msg instanceof Integer) {
			Toast.makeText(context, Integer.parseInt(msg.toString()),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * These values are compared with submit's url argument to choose the endpoint.
	 */
	private final static String EHR = "1";
	private final static String SAVE = "0";

	final void submit(int mode, String url) {
		// save input info for other input
		savePreferences();
		String json = null;
		String api = "";
		// Only a url of "0" or "1" sets json and api. Preferences are saved before either request
		// is sent, so they persist whatever the reply.
		if (SAVE.equals(url)) {
			json = buildSaveJson(mode);
			api = "OTRequestApplicationByAuto_Create";
		} else if (EHR.equals(url)) {
			json = buildEhrJson();
			api = "DoRequestEHRActions";
		}

		WebServiceUtils.postSignedJson(context, api, json,
				new ApplySubmitCallback(this, url));
	}
}
