/*
 * Carries the String choujiang next to a nested Version_Vo in json; there is no declared
 * constructor, so both start null.
 */
package com.pridenix.searchingforfood.beans;

public class NewVersion_Vo extends BaseVo {
	
	private String choujiang;
	private Version_Vo json;
	public String getChoujiang() {
		return choujiang;
	}
	public void setChoujiang(String choujiang) {
		this.choujiang = choujiang;
	}
	public Version_Vo getJson() {
		return json;
	}
	public void setJson(Version_Vo json) {
		this.json = json;
	}

}
