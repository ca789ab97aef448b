/*
 * Message head of a response: a status code and a message, both strings.
 */
package com.zentaria.ehelper.model.response;

import java.io.Serializable;

/*
 * 响应行、请求行的解析
 */
public class ResponseMsgHead implements Serializable {

	private static final long serialVersionUID = 8360125139687127707L;

	public String code;
	public String msg;

}
