/*
 * Holds the item list of subscription updates; UpdateSubInfo nests one of these under its Info
 * field.
 */
package com.zentaria.ehelper.model.request;

import com.zentaria.ehelper.model.UpdataSubscribe;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * 更新订阅请求中的Body中的Info
 */
public class Info implements Serializable {

	private static final long serialVersionUID = -8142058025389000675L;
	
	public ArrayList<UpdataSubscribe> item;
}
