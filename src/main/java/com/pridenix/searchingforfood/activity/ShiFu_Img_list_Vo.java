/*
 * Image-list result: a review-count string and the image items, with BaseVo's fields, whose code
 * the detail screen checks before using the rest.
 */
package com.pridenix.searchingforfood.activity;

import com.pridenix.searchingforfood.beans.BaseVo;

import java.util.ArrayList;

public class ShiFu_Img_list_Vo extends BaseVo {
	private String countdp;
	private ArrayList<ShiFu_Img_Vo> json;

	public String getCountdp() {
		return countdp;
	}

	public void setCountdp(String countdp) {
		this.countdp = countdp;
	}

	public ArrayList<ShiFu_Img_Vo> getJson() {
		return json;
	}

	public void setJson(ArrayList<ShiFu_Img_Vo> json) {
		this.json = json;
	}

}
