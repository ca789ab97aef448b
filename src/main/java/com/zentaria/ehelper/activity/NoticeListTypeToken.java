/*
 * Gson TypeToken subclass. Its getType() yields the full generic type
 * ResponseBody<NoticeListRepond>, which a plain class literal can't carry.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.model.response.NoticeListRepond;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.google.gson.reflect.TypeToken;

class NoticeListTypeToken extends
		TypeToken<ResponseBody<NoticeListRepond>> {
	final NoticeListCallback parent;
	
	NoticeListTypeToken(NoticeListCallback parent)
	{
		this.parent = parent;
	}
}
