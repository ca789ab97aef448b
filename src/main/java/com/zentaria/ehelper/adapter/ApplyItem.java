/*
 * Plain row data for ApplyAdapter; when docType is 3, detailInfo is shown as text.
 */
package com.zentaria.ehelper.adapter;

import java.io.Serializable;

public class ApplyItem {
	public String title;
	public String reqNo;
	public Serializable detailInfo;
	public String signName;
	public String status;
	
}
