/*
 * Pending-sign count result; number is text and starts as "0", so it stays "0" when never
 * assigned.
 */
package com.zentaria.ehelper.model.response;

import java.io.Serializable;

/*
 * 非标准响应体（自定义的非标准声明）
 */
public class ResponseUnsignNumber implements Serializable {

	private static final long serialVersionUID = 1060013586646550095L;

	public String number="0";
	public String date;

}
