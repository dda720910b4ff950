/*
 * Wraps a list of JingCaiDianPing_Vo entries under json together with countdp. countdp is a count
 * kept as a String and is not checked against the list's size.
 */
package com.pridenix.searchingforfood.beans;

import java.util.ArrayList;

public class JingCaiDianPing_list_Vo extends BaseVo {
	public ArrayList<JingCaiDianPing_Vo> getJson() {
		return json;
	}
	public void setJson(ArrayList<JingCaiDianPing_Vo> json) {
		this.json = json;
	}
	private ArrayList<JingCaiDianPing_Vo> json;
	private String countdp;
	public String getCountdp() {
		return countdp;
	}
	public void setCountdp(String countdp) {
		this.countdp = countdp;
	}
}
