/*
 * A date and time picker built from five WheelViews inflated from a layout, where each wheel's
 * index maps straight to a field. The month, hour and minute wheels are filled once. showDate
 * rebuilds the year wheel from startYear and endYear. updateDays rebuilds the day wheel, and the
 * year and month wheels get updateDays as their changeListener. The calendar field holds the
 * requested date, which showDate copies onto the wheels; getDateTimeString builds a date back from
 * the current wheel indices.
 */
package com.zentaria.itss.libs.wheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zentaria.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Five wheels: year, month, day, hour, minute. The year wheel runs from the start to the end year
 * (ten years either side of now, and the year of setDate, unless set); the day wheel always has as many days as the chosen
 * month. The value reads "yyyy-MM-dd HH:mm", or "yyyy-MM-dd" when the hour and minute columns are
 * hidden, or "HH:mm" when the date columns are.
 */
public class WheelDatePicker extends LinearLayout {

	/** Indices: year - start year, month 0-11, day - 1, hour 0-23, minute 0-59. */
	public final WheelView yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;
	// The date asked for; the wheels show it within the year range.
	private final Calendar calendar = Calendar.getInstance();
	/**
	 * The inclusive bounds of the year wheel, where index i means startYear + i.
	 */
	private int startYear, endYear;
	/**
	 * Set by setFieldsHidden to choose the pattern of getDateTimeString.
	 */
	private boolean dateHidden, timeHidden;

	public WheelDatePicker(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.dialog_datepicker, this);
		yearWheel = (WheelView) findViewById(R.id.datepicker_wheel_year);
		monthWheel = (WheelView) findViewById(R.id.datepicker_wheel_month);
		dayWheel = (WheelView) findViewById(R.id.datepicker_wheel_day);
		hourWheel = (WheelView) findViewById(R.id.datepicker_wheel_hour);
		minuteWheel = (WheelView) findViewById(R.id.datepicker_wheel_mins);
		// The labels are 1-based and zero-padded (01 to 12), but the index stays 0-based to match
		// Calendar.MONTH.
		monthWheel.setItems(numbers(1, 12, "%02d"));
		hourWheel.setItems(numbers(0, 23, "%02d"));
		minuteWheel.setItems(numbers(0, 59, "%02d"));
		Runnable dayCount = new Runnable() {
			@Override
			public void run() {
				updateDays();
			}
		};
		// Both wheels share one Runnable, because either one can change the month's length.
		yearWheel.changeListener = dayCount;
		monthWheel.changeListener = dayCount;
		// Ten years on either side of the year of construction, so index 10 is that year.
		startYear = calendar.get(Calendar.YEAR) - 10;
		endYear = calendar.get(Calendar.YEAR) + 10;
		showDate();
	}

	private static List<String> numbers(int from, int to, String format) {
		List<String> list = new ArrayList<String>();
		for (int i = from; i <= to; i++) {
			// Locale.US keeps the digits ASCII whatever the device locale is.
			list.add(String.format(Locale.US, format, i));
		}
		return list;
	}

	private void updateDays() {
		Calendar month = Calendar.getInstance();
		month.clear();
		// Day 1 is set so the month itself is measured, not a day it lacks; for example, February
		// of a leap year gives 29.
		month.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
		int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Items are replaced only when the count differs, so moving between two 31-day months
		// leaves the day wheel alone.
		if (dayWheel.getItemCount() != days) {
			dayWheel.setItems(numbers(1, days, "%02d"));
		}
	}

	private void showDate() {
		yearWheel.setItems(numbers(startYear, endYear, "%d"));
		yearWheel.setCurrentItem(calendar.get(Calendar.YEAR) - startYear);
		monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));
		// The day wheel is resized before its index is set, so a 31st has a 31st item to land on.
		updateDays();
		dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
		hourWheel.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
		minuteWheel.setCurrentItem(calendar.get(Calendar.MINUTE));
	}

	/**
	 * Shows date, widening the year range to its year if need be; null keeps the date shown.
	 */
	public void setDate(Date date) {
		if (date != null) {
			calendar.setTime(date);
			// The range only widens: a year inside it leaves both bounds as they are.
			startYear = Math.min(startYear, calendar.get(Calendar.YEAR));
			endYear = Math.max(endYear, calendar.get(Calendar.YEAR));
			showDate();
		}
	}

	public void setStartYear(int year) {
		startYear = year;
		showDate();
	}

	public void setEndYear(int year) {
		endYear = year;
		showDate();
	}

	public int getStartYear() {
		return startYear;
	}

	public void setTextSize(int size) {
		for (WheelView wheel : new WheelView[] { yearWheel, monthWheel, dayWheel, hourWheel,
				minuteWheel }) {
			wheel.setTextSize(size);
		}
	}

	/**
	 * Hides the columns whose flag is true, e.g. (false, false, false, true, true) leaves a date
	 * picker and (true, true, true, false, false) a time picker.
	 */
	public void setFieldsHidden(boolean year, boolean month, boolean day, boolean hour,
			boolean minute) {
		boolean[] hidden = { year, month, day, hour, minute };
		WheelView[] wheels = { yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel };
		for (int i = 0; i < wheels.length; i++) {
			// Each wheel sits beside its unit label in a column of its own.
			((View) wheels[i].getParent()).setVisibility(hidden[i] ? View.GONE : View.VISIBLE);
		}
		// Time-only output needs all three date columns hidden, and date-only output needs both
		// time columns hidden; a partial hide keeps the full pattern.
		dateHidden = year && month && day;
		timeHidden = hour && minute;
	}

	/**
	 * The chosen value: "HH:mm" with the date columns hidden, "yyyy-MM-dd" with the time columns
	 * hidden, else "yyyy-MM-dd HH:mm".
	 */
	public String getDateTimeString() {
		Calendar chosen = Calendar.getInstance();
		// clear() zeroes seconds and milliseconds, so only the wheel fields reach the text.
		chosen.clear();
		chosen.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(),
				dayWheel.getCurrentItem() + 1, hourWheel.getCurrentItem(),
				minuteWheel.getCurrentItem());
		// dateHidden wins when both flags are set, which gives HH:mm.
		String pattern = dateHidden ? "HH:mm" : timeHidden ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm";
		return new SimpleDateFormat(pattern, Locale.US).format(chosen.getTime());
	}
}
