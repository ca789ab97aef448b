/*
 * Single entry of BatchSignInfo.Tasks, naming one task by its TaskID string.
 */
package com.zentaria.ehelper.model.request;

import java.io.Serializable;

/*
 * 请求中的请求体中的body
 */
public class Task implements Serializable {


	private static final long serialVersionUID = -6827293145604879293L;

	public String TaskID;
	
}
