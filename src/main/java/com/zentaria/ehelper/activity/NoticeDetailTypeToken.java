/*
 * Gson type token giving ResponseBody<NoticeInfo>, with its generic argument, for parsing the
 * notice-detail reply.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.model.NoticeInfo;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.google.gson.reflect.TypeToken;

class NoticeDetailTypeToken extends TypeToken<ResponseBody<NoticeInfo>> {
	final NoticeDetailCallback callback;

	NoticeDetailTypeToken(NoticeDetailCallback callback) {
		this.callback = callback;
	}
}
