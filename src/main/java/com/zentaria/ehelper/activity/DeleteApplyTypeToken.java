/*
 * Gson type token that keeps ResponseBody<ApplyRespondForOther> at runtime for
 * DeleteApplyCallback.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.model.response.ApplyRespondForOther;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.google.gson.reflect.TypeToken;

@SuppressWarnings("serial")
class DeleteApplyTypeToken extends TypeToken<ResponseBody<ApplyRespondForOther>> {

}
