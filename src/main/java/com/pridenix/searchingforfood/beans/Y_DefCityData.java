/*
 * Extends BaseVo with a zhinengs string and two UrbanAreaVo lists, chengqus and youhuis, and is
 * Serializable.
 */
package com.pridenix.searchingforfood.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class Y_DefCityData  extends BaseVo implements Serializable{
	private String zhinengs;
	/**
	 * Both lists are null until set, and the getters return the stored lists themselves.
	 */
	private ArrayList<UrbanAreaVo> chengqus;
	private ArrayList<UrbanAreaVo> youhuis;
	public ArrayList<UrbanAreaVo> getYouhuis() {
		return youhuis;
	}

	public void setYouhuis(ArrayList<UrbanAreaVo> youhuis) {
		this.youhuis = youhuis;
	}

	public String getZhinengs() {
		return zhinengs;
	}

	public void setZhinengs(String zhinengs) {
		this.zhinengs = zhinengs;
	}

	public ArrayList<UrbanAreaVo> getChengqus() {
		return chengqus;
	}

	public void setChengqus(ArrayList<UrbanAreaVo> chengqus) {
		this.chengqus = chengqus;
	}
}
