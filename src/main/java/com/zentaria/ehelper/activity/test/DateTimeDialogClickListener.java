/*
 * Opens a wheel date picker inside an alert dialog, preset to a fixed moment and a fixed year
 * range, with an extra neutral button; DateTimeDialogCallback later reads the picker on confirm or
 * resets it to now.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.zentaria.itss.libs.wheel.WheelDatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;

class DateTimeDialogClickListener implements View.OnClickListener {

	final TestDialogActivity activity;
	
	DateTimeDialogClickListener(TestDialogActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		WheelDatePicker datePicker = new WheelDatePicker(activity.context);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			// If parsing throws, the stack trace is printed and the picker goes on without this
			// preset date.
			datePicker.setDate(sdf.parse("2013-07-12 16:50"));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		
		datePicker.setStartYear(2012);
		datePicker.setEndYear(2020);
		datePicker.setTextSize(16);
		// year, month, day, hour, minute
		datePicker.setFieldsHidden(false, false, false, true, true);
		
		
		// The dialog replaces any earlier one in the activity's field, and the callback receives
		// this listener to reach the activity's context.
		activity.dialog = AlertDialogHelper.create(activity.context, datePicker);
		activity.dialog.setNeutralButtonVisible(true);
		activity.dialog.setNeutralButtonText("当前日期");
		activity.dialog.setCallback(new DateTimeDialogCallback(this, datePicker));
		activity.dialog.show();
	}

}
