/*
 * Request payload for batch signing: account credentials, platform ID, an agree flag, remark and
 * signer, plus the list of Task entries to act on.
 */
package com.zentaria.ehelper.model.request;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * -------------请求体中的Info
 */
public class BatchSignInfo implements Serializable {

	private static final long serialVersionUID = -4280362438706008619L;
	public String account;
	public String password;
	public String platformID;
	public Boolean isAgree;
	public String remark;
	public String signer;

	public ArrayList<Task> Tasks;
	
}
