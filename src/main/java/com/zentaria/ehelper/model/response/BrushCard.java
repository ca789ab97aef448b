/*
 * Card-swipe record: department, employee name and ID, card ID and type, check-in time and
 * terminal ID, all stored as strings.
 */
package com.zentaria.ehelper.model.response;

import java.io.Serializable;

/*
 * 刷卡记录请求返回的body
 */
public class BrushCard implements Serializable {


	/**
	 * Fills all seven fields in the order department, name, card ID, check-in time, employee ID,
	 * terminal ID, card type; the no-arg form leaves each null.
	 */
	public BrushCard(String departmentName, String empName, String cardid,
			String checkintime, String empid, String terminalid, String cardtype) {
		super();
		DepartmentName = departmentName;
		EmpName = empName;
		this.cardid = cardid;
		Checkintime = checkintime;
		this.empid = empid;
		this.terminalid = terminalid;
		this.cardtype = cardtype;
	}
	public BrushCard() {
	}
	
	
	
	private static final long serialVersionUID = -8943677447520329673L;

	public String DepartmentName;
	public String EmpName;
	public String cardid;
	public String Checkintime;
	public String empid;
	public String terminalid;
	public String cardtype;
	
	
}
