/*
 * Gson type token giving ResponseBody<NoticeListRepond>, with its generic argument, for parsing
 * the first notice page.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.model.response.NoticeListRepond;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.google.gson.reflect.TypeToken;

class NoticeMainTypeToken extends
		TypeToken<ResponseBody<NoticeListRepond>> {
	final NoticeMainCallback callback;

	NoticeMainTypeToken(NoticeMainCallback callback) {
		this.callback = callback;
	}
}
