/*
 * Gson type token giving ResponseBody<NoticeListRepond>, with its generic argument, for parsing
 * the refreshed notice list.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.model.response.NoticeListRepond;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.google.gson.reflect.TypeToken;

class NoticeRefreshTypeToken extends
		TypeToken<ResponseBody<NoticeListRepond>> {
	final NoticeRefreshCallback callback;

	NoticeRefreshTypeToken(NoticeRefreshCallback callback) {
		this.callback = callback;
	}
}
