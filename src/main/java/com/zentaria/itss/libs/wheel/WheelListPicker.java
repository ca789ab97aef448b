/*
 * Subclasses WheelView with only a constructor that hands the context to WheelView's own.
 */
package com.zentaria.itss.libs.wheel;

import android.content.Context;

/**
 * A WheelView for a list of texts (reasons, time ranges, leave types); the dialog it is shown in reads the selected item.
 */
public class WheelListPicker extends WheelView {

	public WheelListPicker(Context context) {
		super(context);
	}
}
