/*
 * Wraps a list of FenDianVo branches under the field name json; the list stays null until set.
 */
package com.pridenix.searchingforfood.beans;

import java.util.ArrayList;

public class FenDian_ShiFu_list_Vo extends BaseVo {
	public ArrayList<FenDianVo> getJson() {
		return json;
	}

	public void setJson(ArrayList<FenDianVo> json) {
		this.json = json;
	}

	private ArrayList<FenDianVo> json;
}
