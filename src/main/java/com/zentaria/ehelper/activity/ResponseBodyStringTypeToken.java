/*
 * Gson type token whose subclass keeps the full generic type ResponseBody<String> for getType; it
 * also holds the ApplyDetailCallback that created it.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.model.response.ResponseBody;
import com.google.gson.reflect.TypeToken;

class ResponseBodyStringTypeToken extends TypeToken<ResponseBody<String>>
{
	final ApplyDetailCallback outer;
	
	ResponseBodyStringTypeToken(ApplyDetailCallback outer) {
		this.outer = outer;
	}
}
