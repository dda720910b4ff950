/*
 * Extends BaseVo with just the youhuima string, read and written through its getter and setter.
 */
package com.pridenix.searchingforfood.beans;

public class Youhui_lq_Vo extends BaseVo {
	private String youhuima;

	public String getYouhuima() {
		return youhuima;
	}

	public void setYouhuima(String youhuima) {
		this.youhuima = youhuima;
	}
}
