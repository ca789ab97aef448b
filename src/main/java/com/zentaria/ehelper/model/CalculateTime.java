/*
 * Mutable holder of three strings with no parsing or checks. The dates are kept as text, and
 * toString only joins them for display.
 */
package com.zentaria.ehelper.model;

/**
 * The query window of the sign lists: start and end dates (yyyy-MM-dd) and the period label
 * they were derived from, such as "一周" or "一月".
 */
public class CalculateTime {

	private String startTime;
	private String endTime;
	private String cycle;

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getCycle() {
		return cycle;
	}

	public void setCycle(String cycle) {
		this.cycle = cycle;
	}

	@Override
	public String toString() {
		// Unset fields print as "null", so a new object gives "null ~ null (null)".
		return startTime + " ~ " + endTime + " (" + cycle + ")";
	}
}
