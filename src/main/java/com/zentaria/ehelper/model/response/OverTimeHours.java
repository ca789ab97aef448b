/*
 * Overtime detail row with department, employee, date, type, workday flag, weekly and monthly hour
 * totals and overtime hours, every value held as text.
 */
package com.zentaria.ehelper.model.response;

import java.io.Serializable;

/*
 * 加班明细的返回明细的body
 */
public class OverTimeHours implements Serializable {

	public String departmentname;
	public String empname,Empid,otdate,ottype,Isworkday,Week_Working_Hours,Month_Overtime_Hours,otHours;

	private static final long serialVersionUID = 9106251731871076658L;

}
