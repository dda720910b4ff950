/*
 * Holds a list of PingLun in json, stored and returned as the same ArrayList instance.
 */
package com.pridenix.searchingforfood.beans;

import java.util.ArrayList;

public class PingLun_list extends BaseVo{
	private ArrayList<PingLun> json;

	public ArrayList<PingLun> getJson() {
		return json;
	}

	public void setJson(ArrayList<PingLun> lun) {
		this.json = lun;
	}
	
	

}
