/*
 * Response envelope: a ResponseMsgHead plus a T payload, filled under either Body or body since
 * names match case-sensitively.
 */
package com.zentaria.ehelper.model.response;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;

/*
 * 响应体中的body,T换成各自对应的 info
 */
public class ResponseBody<T> implements Serializable {

	private static final long serialVersionUID = -8640459632812802130L;

	public ResponseMsgHead msgHead;
	public T Body;
	public T body;

	/*
	 * 将json解析为响应体 注意这里的T是个具体的类型
	 */
	public ResponseBody<T>  getResponseBody(String json, Type type) {
		Gson gson = new Gson();
		return gson.fromJson(json, type);
	}


}
