package com.pridenix.searchingforfood.beans;

import java.io.Serializable;

/**
 * 节目单的年份和该年的月份（month 为逗号分隔的一串）
 */
public class IDateVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String year;
	private String month;

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}
}
