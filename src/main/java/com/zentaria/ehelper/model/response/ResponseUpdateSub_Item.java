/*
 * One result entry: the item id and its result, both strings.
 */
package com.zentaria.ehelper.model.response;

import java.io.Serializable;

/*
 * 响应体提取Info后的item
 */
public class ResponseUpdateSub_Item implements Serializable {


	private static final long serialVersionUID = -4638968655560123358L;

	public String id;
	public String result;
	
}
