/*
 * Gson type token that keeps ResponseBody<ApplyRespondForOvertimeQuery> at runtime for the
 * overtime branch of ApplyQueryCallback.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.model.response.ApplyRespondForOvertimeQuery;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.google.gson.reflect.TypeToken;

@SuppressWarnings("serial")
class OvertimeQueryTypeToken extends TypeToken<ResponseBody<ApplyRespondForOvertimeQuery>> {

}
