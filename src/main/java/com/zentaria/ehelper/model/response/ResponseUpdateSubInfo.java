/*
 * Response info holding the item list of per-item results, each a ResponseUpdateSub_Item.
 */
package com.zentaria.ehelper.model.response;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * 响应体提取Info
 */
public class ResponseUpdateSubInfo implements Serializable {

	private static final long serialVersionUID = -436113743425887770L;

	public ArrayList<ResponseUpdateSub_Item> item;

}
