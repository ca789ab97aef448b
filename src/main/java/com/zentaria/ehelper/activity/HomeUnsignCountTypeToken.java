/*
 * Carries ResponseBody<ResponseInfo<ResponseUnsignNumber>> for HomeUnsignCountCallback, which
 * calls getType() and passes the result to getResponseBody.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.model.response.ResponseBody;
import com.zentaria.ehelper.model.response.ResponseInfo;
import com.zentaria.ehelper.model.response.ResponseUnsignNumber;
import com.google.gson.reflect.TypeToken;

/**
 * Subclassing TypeToken keeps the nested generic type available to Gson at runtime.
 */
class HomeUnsignCountTypeToken extends
		TypeToken<ResponseBody<ResponseInfo<ResponseUnsignNumber>>> {
	final HomeUnsignCountCallback parent;
	
	/**
	 * The owning callback passes itself in each time it needs the type.
	 */
	HomeUnsignCountTypeToken(HomeUnsignCountCallback parent)
	{
		this.parent = parent;
	}
}
