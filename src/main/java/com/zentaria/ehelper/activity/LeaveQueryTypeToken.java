/*
 * Gson type token that keeps ResponseBody<ApplyRespondForLeaveQuery> at runtime for the leave
 * branch of ApplyQueryCallback.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.model.response.ApplyRespondForLeaveQuery;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.google.gson.reflect.TypeToken;

@SuppressWarnings("serial")
class LeaveQueryTypeToken extends
		TypeToken<ResponseBody<ApplyRespondForLeaveQuery>> {

}
