package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.model.response.ResponseBody;
import com.zentaria.ehelper.model.response.ResponseInfo;
import com.zentaria.ehelper.model.response.ResponseUnsignNumber;
import com.google.gson.reflect.TypeToken;

/**
 * Subclassing TypeToken keeps the nested generic type at runtime for Gson.
 */
class UnsignCountTypeToken2 extends
		TypeToken<ResponseBody<ResponseInfo<ResponseUnsignNumber>>> {
	final UnsignCountCallback2 callback;

	UnsignCountTypeToken2(UnsignCountCallback2 callback) {
		this.callback = callback;
	}
}
