/*
 * Confirm action for the overtime confirmation dialog: it reads Isworkday from the first
 * OverTimeHours entry of the stored response and submits through the owning callback's activity,
 * passing 0 as the first argument.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.model.response.OverTimeHours;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.zentaria.ehelper.model.response.ResponseInfoList;
import com.zentaria.itss.libs.utils.DialogCallback;

class ApplyOvertimeConfirmAction extends DialogCallback {
	
	final ApplyOvertimeCallback owner;
	private final ResponseBody responseBody;

	ApplyOvertimeConfirmAction(ApplyOvertimeCallback callback,
			ResponseBody responseBody) {
		this.owner = callback;
		this.responseBody = responseBody;
	}

	@Override
	public void onConfirm() {
		String isWorkday = ((OverTimeHours) ((ResponseInfoList) this.responseBody.Body).info.get(0)).Isworkday;
		this.owner.activity.submit(0, isWorkday);
	}
}
