/*
 * Attendance summary for one attendanceDT: counts of late, early and truancy events, their over-
 * variants, and consecutive workdays.
 */
package com.zentaria.ehelper.model.response;

import java.io.Serializable;

/*
 * 考勤状态查询请求的响应实体类
 */
public class AllAttendance implements Serializable {

	private static final long serialVersionUID = -1585068929446395753L;

	public String attendanceDT;
	public int lateTimes;
	public int earlyTimes;
	public int truancyTimes;
	public int overlateTimes;
	public int overearlyTimes;
	public int overtruancyTimes;
	public int Continuousworkdays;

	public AllAttendance() {
		super();

	}

	/**
	 * Copies the eight arguments by position; the three over- counts follow the three plain
	 * counts, so swapping two int arguments still compiles but fills the wrong fields.
	 */
	public AllAttendance(String attendanceDT, int lateTimes, int earlyTimes,
			int truancyTimes, int overlateTimes, int overearlyTimes,
			int overtruancyTimes, int continuousworkdays) {
		super();
		this.attendanceDT = attendanceDT;
		this.lateTimes = lateTimes;
		this.earlyTimes = earlyTimes;
		this.truancyTimes = truancyTimes;
		this.overlateTimes = overlateTimes;
		this.overearlyTimes = overearlyTimes;
		this.overtruancyTimes = overtruancyTimes;
		this.Continuousworkdays = continuousworkdays;
	}

}
