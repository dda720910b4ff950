package com.pridenix.searchingforfood.beans;

import java.io.Serializable;

/**
 * 城区/优惠类别，entry 为逗号分隔的子项
 */
public class UrbanAreaVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String entry;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEntry() {
		return entry;
	}

	public void setEntry(String entry) {
		this.entry = entry;
	}
}
