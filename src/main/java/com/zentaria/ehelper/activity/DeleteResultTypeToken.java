/*
 * Gson type token for ResponseBody<Object>, used where only msgHead matters.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.model.response.ResponseBody;
import com.google.gson.reflect.TypeToken;

@SuppressWarnings("serial")
class DeleteResultTypeToken extends TypeToken<ResponseBody<Object>> {

}
