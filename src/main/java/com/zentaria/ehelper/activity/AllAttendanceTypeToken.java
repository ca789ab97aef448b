/*
 * Subclassing Gson's TypeToken keeps ResponseBody<ResponseInfoList<AllAttendance>> available at
 * run time, and getType() hands that full type to the response parser.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.model.response.AllAttendance;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.zentaria.ehelper.model.response.ResponseInfoList;
import com.google.gson.reflect.TypeToken;

class AllAttendanceTypeToken extends
		TypeToken<ResponseBody<ResponseInfoList<AllAttendance>>> {
	final AllAttendanceCallback callback;

	AllAttendanceTypeToken(AllAttendanceCallback callback) {
		this.callback = callback;
	}
}
