/*
 * Subscription-update request body: an Info holding the item list, plus employee and platform IDs.
 */
package com.zentaria.ehelper.model.request;

import java.io.Serializable;

/*
 * 更新订阅请求中的Body
 */
public class UpdateSubInfo implements Serializable {

	private static final long serialVersionUID = -4937487202141546149L;

	public Info Info;
    public String empID;
    public String platformID;
	
}
