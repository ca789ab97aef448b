/*
 * Gson type token that keeps the full generic type ResponseBody<ApplyRespondForAttendanceQuery>
 * for AttendanceDetailCallback, because type erasure would otherwise lose it.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.model.response.ApplyRespondForAttendanceQuery;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.google.gson.reflect.TypeToken;

@SuppressWarnings("serial")
class AttendanceDetailTypeToken extends TypeToken<ResponseBody<ApplyRespondForAttendanceQuery>> {

}
