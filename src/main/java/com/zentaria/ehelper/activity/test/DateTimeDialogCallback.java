package com.zentaria.ehelper.activity.test;

import android.widget.Toast;

import com.zentaria.itss.libs.utils.DialogCallback;
import com.zentaria.itss.libs.wheel.WheelDatePicker;

import java.util.Calendar;

class DateTimeDialogCallback extends DialogCallback{

	final DateTimeDialogClickListener listener;
	private final WheelDatePicker picker;
	
	DateTimeDialogCallback(DateTimeDialogClickListener listener, WheelDatePicker datePicker){
		this.listener = listener;
		picker  = datePicker;
	}
	
	@Override
	public void onConfirm() {
		Toast.makeText(listener.activity.context, "DateTimeStr:" + picker.getDateTimeString(), Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Moves every wheel to the current date and time, animated.
	 */
	@Override
	public void onNeutral() {
		Calendar cal=Calendar.getInstance(); 
		int year = cal.get(Calendar.YEAR); 
		int month = cal.get(Calendar.MONTH); 
		int day = cal.get(Calendar.DATE); 
		int hour = cal.get(Calendar.HOUR_OF_DAY); 
		int min = cal.get(Calendar.MINUTE); 
		// The year range is widened to the current year first, so its index is on the wheel.
		picker.setDate(cal.getTime());
		// wheel indexes are offsets from the first selectable value
		picker.yearWheel.setCurrentItem(year - picker.getStartYear(), true);
		// Calendar.MONTH is zero-based, with January as 0, so it is used as the index directly.
		picker.monthWheel.setCurrentItem(month, true);
		// Calendar.DATE starts at 1, so day 1 maps to index 0.
		picker.dayWheel.setCurrentItem(day - 1, true);
		// HOUR_OF_DAY runs 0 to 23, matching the hour index directly.
		picker.hourWheel.setCurrentItem(hour, true);
		picker.minuteWheel.setCurrentItem(min, true);
	}
}
