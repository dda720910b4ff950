package com.pridenix.searchingforfood.beans;

import java.io.Serializable;

/**
 * 分类/搜索关键字
 */
public class Dictionarys implements Serializable {

	private static final long serialVersionUID = 1L;

	private String value;

	public Dictionarys() {
	}

	public Dictionarys(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
