/*
 * Pending-sign count request; its only constructor takes employee ID, status and platform ID
 * together and copies each into a public field.
 */
package com.zentaria.ehelper.model.request;

import java.io.Serializable;

/*
 * 待签核数量的请求
 */
public class UnsignNumber implements Serializable {


	private static final long serialVersionUID = -7462541982946559035L;
	
	public String empID;
	public String status;
	public String platformID;
	
	
	public UnsignNumber(String empID,String status,String platformID) {
		this.empID = empID;
		this.status = status;
		this.platformID = platformID;
	}

}
