/*
 * Shows a wheel list picker of eight sample strings in an alert dialog stored on the activity; on
 * confirm, WheelListDialogCallback reads the selection back through that field.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.zentaria.itss.libs.wheel.WheelListPicker;

import java.util.ArrayList;

class WheelListDialogClickListener implements View.OnClickListener {

	final TestDialogActivity activity;
	
	WheelListDialogClickListener(TestDialogActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The entry "人资系统5" appears twice, so the selected value alone does not tell which wheel
		// position was chosen.
		ArrayList<String> list = new ArrayList<String>();
		list.add("人资系统1人资系统1");
		list.add("人资系统2人资系统");
		list.add("人资系统3人资");
		list.add("人资系统4人");
		list.add("人资系统5");
		list.add("人资系统3");
		list.add("人资系统4");
		list.add("人资系统5");
		
		WheelListPicker wheelListPicker = new WheelListPicker(activity.context);
		wheelListPicker.setItems(list);
		wheelListPicker.setTextSize(18);
		
		activity.dialog = AlertDialogHelper.create(activity.context, wheelListPicker);
		activity.dialog.setCallback(new WheelListDialogCallback(this));
		activity.dialog.show();
	}

}
