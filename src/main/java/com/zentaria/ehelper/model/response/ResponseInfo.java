/*
 * Wrapper whose single field info holds one payload of type T.
 */
package com.zentaria.ehelper.model.response;

import java.io.Serializable;

/*
 * 响应体Info的解析
 */
public class ResponseInfo<T> implements Serializable {

	private static final long serialVersionUID = -8640459632812802130L;

	public T info;

}
