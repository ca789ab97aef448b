/*
 * Gson type token that keeps the nested generic type ResponseBody<ResponseInfoList<BrushCard>> so
 * that BrushCardQueryCallback can parse the list of swipe records.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.model.response.BrushCard;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.zentaria.ehelper.model.response.ResponseInfoList;
import com.google.gson.reflect.TypeToken;

@SuppressWarnings("serial")
class BrushCardListTypeToken extends TypeToken<ResponseBody<ResponseInfoList<BrushCard>>> {

}
