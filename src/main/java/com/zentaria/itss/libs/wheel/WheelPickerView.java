/*
 * Adds no behaviour to WheelView: its single constructor passes the context straight up.
 */
package com.zentaria.itss.libs.wheel;

import android.content.Context;

/**
 * A WheelView for the subscription systems; the dialog it is shown in reads the selected item.
 */
public class WheelPickerView extends WheelView {

	public WheelPickerView(Context context) {
		super(context);
	}
}
