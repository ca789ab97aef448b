/*
 * Attendance query response carrying a list of AttendanceDoc in infos and, separately, a single
 * one in info.
 */
package com.zentaria.ehelper.model.response;

import com.zentaria.ehelper.model.ApplyDocuments.AttendanceDoc;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * 考勤公共查询接口，标准版
 */
public class ApplyRespondForAttendanceQuery implements Serializable {

	private static final long serialVersionUID = 3771415943479910569L;
	public ArrayList<AttendanceDoc> infos;
	public AttendanceDoc info;
	
}
