/*
 * A WheelView with nothing of its own beyond a constructor that forwards the context.
 */
package com.zentaria.itss.libs.wheel;

import android.content.Context;

/**
 * A WheelView for the UPH time or building list; the dialog it is shown in reads the selected item.
 */
public class WheelSinglePicker extends WheelView {

	public WheelSinglePicker(Context context) {
		super(context);
	}
}
