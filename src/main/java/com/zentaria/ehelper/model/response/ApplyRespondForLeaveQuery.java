/*
 * Leave-document query response: success flag and message as strings, action and document types,
 * and the returned LeaveDoc list.
 */
package com.zentaria.ehelper.model.response;

import com.zentaria.ehelper.model.ApplyDocuments.LeaveDoc;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * 请假单据查询的公共接口
 */
public class ApplyRespondForLeaveQuery implements Serializable {

	private static final long serialVersionUID = 8861351909073658851L;

	public String success;
	public String msg; 
	public String actionType; 
	public String docType;
	public ArrayList<LeaveDoc> info;

}
