/*
 * Supplies ResponseBody<ResponseInfo<ResponseUnsignNumber>> to LoginUnsignCountCallback, whose
 * getType() call feeds getResponseBody.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.model.response.ResponseBody;
import com.zentaria.ehelper.model.response.ResponseInfo;
import com.zentaria.ehelper.model.response.ResponseUnsignNumber;
import com.google.gson.reflect.TypeToken;

/**
 * Subclassing TypeToken keeps the nested generic type at runtime for Gson.
 */
class LoginUnsignCountTypeToken extends
		TypeToken<ResponseBody<ResponseInfo<ResponseUnsignNumber>>> {
	final LoginUnsignCountCallback callback;

	/**
	 * The owning callback passes itself in, and a new token is made for every reply.
	 */
	LoginUnsignCountTypeToken(LoginUnsignCountCallback callback) {
		this.callback = callback;
	}
}
