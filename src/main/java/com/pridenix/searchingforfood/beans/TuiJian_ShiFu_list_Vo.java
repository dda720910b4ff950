/*
 * Holds an ArrayList of ShiFuVo in json, stored and returned as the same instance.
 */
package com.pridenix.searchingforfood.beans;

import java.util.ArrayList;

public class TuiJian_ShiFu_list_Vo extends BaseVo {
	
	
	private ArrayList<ShiFuVo> json;

	public ArrayList<ShiFuVo> getJson() {
		return json;
	}

	public void setJson(ArrayList<ShiFuVo> json) {
		this.json = json;
	}

}
