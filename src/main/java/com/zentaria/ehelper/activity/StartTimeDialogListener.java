package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.R;
import com.zentaria.itss.libs.wheel.WheelDatePicker;
import com.zentaria.itss.libs.utils.DialogCallback;

import java.util.Calendar;

/**
 * Start-time picker dialog. Confirm copies the picked text to the label and to proxyStartTime; neutral
 * moves every wheel to the current moment.
 */
class StartTimeDialogListener extends DialogCallback {
	final SettingProxyActivity activity;
	private final WheelDatePicker timePicker;

	StartTimeDialogListener(SettingProxyActivity settingProxyActivity,
			WheelDatePicker timepicker) {
		this.activity = settingProxyActivity;
		this.timePicker = timepicker;
	}

	@Override
	public void onConfirm() {
		activity.query.id(R.id.setting_proxy_start_time_tx).text(
				timePicker.getDateTimeString());
		activity.proxyStartTime = timePicker.getDateTimeString();
	}

	@Override
	public void onNeutral() {
		// Wheel indices are derived from the calendar. The year index is offset by getMinYear():
		// with a minimum ten below the current year, the index is 10.
		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is already 0-based, so it is used as the index unchanged.
		int currentMonth = calendar.get(Calendar.MONTH);
		// 获取当前月中的哪一天
		int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		// HOUR_OF_DAY runs 0–23, matching a 24-hour wheel index.
		int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		int currentMinute = calendar.get(Calendar.MINUTE);

		// The year range is widened to the current year first, so its index is on the wheel.
		timePicker.setDate(calendar.getTime());
		// 设置当前系统时间
		timePicker.yearWheel.setCurrentItem(currentYear
				- timePicker.getStartYear(), true);
		timePicker.monthWheel.setCurrentItem(currentMonth, true);
		// 设置月份天数需要减一
		timePicker.dayWheel.setCurrentItem(currentDay - 1, true);
		timePicker.hourWheel.setCurrentItem(currentHour, true);
		timePicker.minuteWheel.setCurrentItem(currentMinute, true);
	}
}
