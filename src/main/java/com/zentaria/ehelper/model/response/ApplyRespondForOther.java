/*
 * Response with only the success, msg, actionType and docType strings of the query responses, and
 * no document list.
 */
package com.zentaria.ehelper.model.response;

import java.io.Serializable;

/**
 *其他的响应实体
 */
public class ApplyRespondForOther implements Serializable {

	private static final long serialVersionUID = -7507648700045483144L;

	public String success;
	public String msg;
	public String actionType;
	public String docType;

}
