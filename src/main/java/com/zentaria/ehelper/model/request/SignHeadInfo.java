/*
 * Request info with credentials, platform ID and query filters (system names, status, start and
 * end time, user name), every value a string.
 */
package com.zentaria.ehelper.model.request;

import java.io.Serializable;

/*
 * -------------请求体中的Info
 */
public class SignHeadInfo implements Serializable {
	

	private static final long serialVersionUID = 7949009733247549753L;
	
	public String account;
	public String password;
	public String platformID;
	public String systemnames;
	public String status;
	public String startTime;
	public String endTime;
	public String username;
	
}
