package com.pridenix.searchingforfood.beans;

/**
 * 食府搜索关键字（por 208），json 为逗号分隔的一串
 */
public class ShiFu_Text_Vo extends BaseVo {

	private String json;

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}
}
