/*
 * Extends BaseVo with one citys string and its getter and setter.
 */
package com.pridenix.searchingforfood.beans;

public class Y_CityVo extends BaseVo {
	private String citys;

	public String getCitys() {
		return citys;
	}

	public void setCitys(String citys) {
		this.citys = citys;
	}
	
}
