/*
 * Inherits all drawing, touch and selection from WheelView; only the context constructor is
 * declared.
 */
package com.zentaria.itss.libs.wheel;

import android.content.Context;

/**
 * A WheelView for a string-array resource; the dialog it is shown in reads the selected item.
 */
public class WheelStringPicker extends WheelView {

	public WheelStringPicker(Context context) {
		super(context);
	}
}
