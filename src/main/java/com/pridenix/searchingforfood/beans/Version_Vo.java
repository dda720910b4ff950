/*
 * Holds three Strings, gengxin, url and new_banben, and implements Serializable without extending
 * BaseVo; NewVersion_Vo nests it as json.
 */
package com.pridenix.searchingforfood.beans;

import java.io.Serializable;

public class Version_Vo implements Serializable {
	private String gengxin;
	/**
	 * url is stored as text; nothing here parses or checks it.
	 */
	private String url;
	private String new_banben;

	public String getGengxin() {
		return gengxin;
	}

	public void setGengxin(String gengxin) {
		this.gengxin = gengxin;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getNew_banben() {
		return new_banben;
	}

	public void setNew_banben(String new_banben) {
		this.new_banben = new_banben;
	}

}
