/*
 * Gson type token whose getType() supplies ResponseBody<ApplyRespondForOther>, generic argument
 * included, for parsing the apply result reply.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.model.response.ApplyRespondForOther;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.google.gson.reflect.TypeToken;

class ApplyRespondTypeToken extends
		TypeToken<ResponseBody<ApplyRespondForOther>> {
	final ApplyResultCallback callback;

	ApplyRespondTypeToken(ApplyResultCallback callback) {
		this.callback = callback;
	}
}
