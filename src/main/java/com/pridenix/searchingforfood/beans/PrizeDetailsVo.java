/*
 * Wraps a single Prize in json, null until setJson is called.
 */
package com.pridenix.searchingforfood.beans;

public class PrizeDetailsVo extends BaseVo{
	private Prize json;

	public Prize getJson() {
		return json;
	}

	public void setJson(Prize json) {
		this.json = json;
	}

}
