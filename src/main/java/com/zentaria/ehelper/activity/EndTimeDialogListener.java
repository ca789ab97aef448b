package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.R;
import com.zentaria.itss.libs.wheel.WheelDatePicker;
import com.zentaria.itss.libs.utils.DialogCallback;

import java.util.Calendar;

/**
 * End-time picker dialog. Confirm writes the picked text to the label and to proxyEndTime; neutral
 * resets the wheels to now.
 */
class EndTimeDialogListener extends DialogCallback {
	final SettingProxyActivity activity;
	private final WheelDatePicker timePicker;

	EndTimeDialogListener(SettingProxyActivity settingProxyActivity,
			WheelDatePicker timepicker) {
		this.activity = settingProxyActivity;
		this.timePicker = timepicker;
	}

	@Override
	public void onConfirm() {
		activity.query.id(R.id.setting_proxy_end_time_tx).text(
				timePicker.getDateTimeString());
		activity.proxyEndTime = timePicker.getDateTimeString();
	}

	@Override
	public void onNeutral() {
		Calendar calendar = Calendar.getInstance();
		// The year wheel index is the year minus getMinYear(), so a current year below that
		// minimum gives a negative index.
		int currentYear = calendar.get(Calendar.YEAR);
		// MONTH is 0-based in Calendar (January is 0), so no adjustment is needed.
		int currentMonth = calendar.get(Calendar.MONTH);
		// 获取当前月中的哪一天
		int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		// 24-hour value, 0–23, used directly as the hour index.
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
