/*
 * Tests WheelDatePicker's value string and column visibility, and the day wheel's fit to the
 * month's length including a leap February. It also tests WheelView's selection by drag and by
 * tap. The test reads the yearWheel, monthWheel and dayWheel fields directly, which the shared
 * package allows.
 */
package com.zentaria.itss.libs.wheel;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WheelDatePickerTest {

	@Test
	public void valueTextFollowsTheHiddenColumns() throws Exception {
		WheelDatePicker picker = new WheelDatePicker(RuntimeEnvironment.getApplication());
		picker.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2013-07-12 08:05"));
		// The range is set after the date, as the callers do; the date's year stays chosen.
		picker.setStartYear(2012);
		picker.setEndYear(2020);
		assertEquals("2013-07-12 08:05", picker.getDateTimeString());
		// With the range starting at 2012, the date's year 2013 is item 1 of the year wheel.
		assertEquals(1, picker.yearWheel.getCurrentItem());

		picker.setFieldsHidden(false, false, false, true, true);
		assertEquals("2013-07-12", picker.getDateTimeString());
		// Hiding year, month and day leaves hour and minute, so the string is the time alone, and
		// the year column's parent is expected to be gone.
		picker.setFieldsHidden(true, true, true, false, false);
		assertEquals("08:05", picker.getDateTimeString());
		assertEquals(View.GONE, ((View) picker.yearWheel.getParent()).getVisibility());
	}

	@Test
	public void dayWheelFitsTheMonth() throws Exception {
		WheelDatePicker picker = new WheelDatePicker(RuntimeEnvironment.getApplication());
		picker.setDate(new SimpleDateFormat("yyyy-MM-dd").parse("2013-01-31"));
		picker.setFieldsHidden(false, false, false, true, true);
		// Moving from day 31 of month 1 to month 2 is expected to clamp the day to 28 in a common
		// year.
		picker.monthWheel.setCurrentItem(1, true);
		assertEquals("2013-02-28", picker.getDateTimeString());
		// Three years on is a leap year; day item 28 is the 29th, as items count days from 1 at
		// index 0.
		picker.yearWheel.setCurrentItem(picker.yearWheel.getCurrentItem() + 3);
		picker.dayWheel.setCurrentItem(28);
		assertEquals("2016-02-29", picker.getDateTimeString());
	}

	/**
	 * x stays at 10, inside the wheel's width; only y changes between events.
	 */
	private static void touch(View view, int action, float y) {
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void dragAndTapChooseItems() {
		WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
		wheel.setItems(Arrays.asList("a", "b", "c", "d"));
		wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		wheel.layout(0, 0, 200, wheel.getMeasuredHeight());
		float center = wheel.getHeight() / 2f;
		float row = wheel.getHeight() / 5f;
		// Dragging the rows up by one row brings the next item into the band.
		touch(wheel, MotionEvent.ACTION_DOWN, center);
		// Moving the finger up by one row height is expected to scroll exactly one item.
		touch(wheel, MotionEvent.ACTION_MOVE, center - row);
		touch(wheel, MotionEvent.ACTION_UP, center - row);
		assertEquals("b", wheel.getSelectedItem());
		// Tapping the row two below the band selects it.
		touch(wheel, MotionEvent.ACTION_DOWN, center + 2 * row);
		touch(wheel, MotionEvent.ACTION_UP, center + 2 * row);
		// Starting from b, the row two below the band holds d.
		assertEquals("d", wheel.getSelectedItem());
	}
}
