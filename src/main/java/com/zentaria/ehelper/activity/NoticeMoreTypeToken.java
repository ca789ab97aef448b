/*
 * Gson type token giving ResponseBody<NoticeListRepond>, with its generic argument, for parsing a
 * load-more notice page.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.model.response.NoticeListRepond;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.google.gson.reflect.TypeToken;

class NoticeMoreTypeToken extends
		TypeToken<ResponseBody<NoticeListRepond>> {
	final NoticeMoreCallback callback;

	NoticeMoreTypeToken(NoticeMoreCallback callback) {
		this.callback = callback;
	}
}
