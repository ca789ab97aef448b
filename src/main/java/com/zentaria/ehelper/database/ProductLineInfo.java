/*
 * Serializable value object for one productline row. The query methods fill it field by field
 * through setters. The seven-argument constructor builds one for insertion and computes its
 * efficiency from target and fact.
 */
package com.zentaria.ehelper.database;

import java.io.Serializable;

public class ProductLineInfo implements Serializable {

	private static final long serialVersionUID = -4072356307863366308L;

	// ID
	private Integer lineId;
	// 楼幢
	private String buildName;
	// 线号
	private String lineName;
	// 日期
	private String timeWithIn;
	// 目标产量
	private Integer target;
	// 实际产量
	private Integer fact;
	// 效率(实际/目标)
	private String efficiency;
	// 站别
	private String station;
	// 状态
	private String status;

	/**
	 * Used by the query methods, which then set each read column through setters.
	 */
	public ProductLineInfo() {

	}

	public ProductLineInfo(String buildName, String lineName,
			String timeWithIn, Integer target, Integer fact, String station,
			String status) {
		// lineId and efficiency are not parameters. lineId stays null, since inserts let the
		// database assign it and only queries set it.
		this.buildName = buildName;
		this.lineName = lineName;
		this.timeWithIn = timeWithIn;
		this.target = target;
		this.fact = fact;
		this.station = station;
		this.status = status;

		// 计算效率
		if (target == 0) {
			this.efficiency = "0%";
		} else {
			float efficiency = fact * 1000 / target / 10F;
			this.efficiency = efficiency + "%";
		}
	}

	public String getBuildName() {
		return buildName;
	}

	public String getEfficiency() {
		return efficiency;
	}

	public Integer getFact() {
		return fact;
	}

	public Integer getLineId() {
		return lineId;
	}

	public String getLineName() {
		return lineName;
	}

	public String getStation() {
		return station;
	}

	public String getStatus() {
		return status;
	}

	public Integer getTarget() {
		return target;
	}

	public String getTimeWithIn() {
		return timeWithIn;
	}

	public void setBuildName(String buildName) {
		this.buildName = buildName;
	}

	public void setEfficiency(String efficiency) {
		this.efficiency = efficiency;
	}

	public void setFact(Integer fact) {
		this.fact = fact;
	}

	public void setLineId(Integer lineId) {
		this.lineId = lineId;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public void setStation(String station) {
		this.station = station;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTarget(Integer target) {
		this.target = target;
	}

	public void setTimeWithIn(String timeWithIn) {
		this.timeWithIn = timeWithIn;
	}

}
