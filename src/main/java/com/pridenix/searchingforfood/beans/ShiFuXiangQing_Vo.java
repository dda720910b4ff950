/*
 * Wraps a single ShiFuVo in json, null until setJson is called.
 */
package com.pridenix.searchingforfood.beans;

public class ShiFuXiangQing_Vo extends BaseVo {
	private ShiFuVo json ;

	public ShiFuVo getJson() {
		return json;
	}

	public void setJson(ShiFuVo json) {
		this.json = json;
	}

}
