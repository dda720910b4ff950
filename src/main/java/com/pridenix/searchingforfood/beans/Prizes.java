/*
 * Carries a list of Prize in json together with two Strings, kefu and choujiang, all null until
 * their setters run.
 */
package com.pridenix.searchingforfood.beans;

import java.util.ArrayList;

public class Prizes extends BaseVo {
	private String kefu;
	private String choujiang;
	private ArrayList<Prize> json;

	
	public String getKefu() {
		return kefu;
	}

	public void setKefu(String kefu) {
		this.kefu = kefu;
	}

	public String getChoujiang() {
		return choujiang;
	}

	public void setChoujiang(String choujiang) {
		this.choujiang = choujiang;
	}

	public ArrayList<Prize> getJson() {
		return json;
	}

	public void setJson(ArrayList<Prize> json) {
		this.json = json;
	}

}
