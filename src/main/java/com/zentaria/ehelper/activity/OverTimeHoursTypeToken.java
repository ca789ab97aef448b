/*
 * Gson TypeToken subclass whose getType yields ResponseBody<ResponseInfoList<OverTimeHours>>, the
 * nested type ApplyOvertimeCallback parses the overtime reply into.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.model.response.OverTimeHours;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.zentaria.ehelper.model.response.ResponseInfoList;
import com.google.gson.reflect.TypeToken;

class OverTimeHoursTypeToken extends TypeToken<ResponseBody<ResponseInfoList<OverTimeHours>>> {
	
	final ApplyOvertimeCallback owner;
	
	OverTimeHoursTypeToken(ApplyOvertimeCallback callback) {
		this.owner = callback;
	}
}
