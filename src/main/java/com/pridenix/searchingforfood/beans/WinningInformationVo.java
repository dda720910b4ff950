/*
 * Extends BaseVo with a list of WinnersVo in mingdan, a separate single WinnersVo in json, and the
 * strings dengji, bimg, andr_lbimg and type.
 */
package com.pridenix.searchingforfood.beans;

import java.util.ArrayList;

public class WinningInformationVo extends BaseVo{

	private String dengji;
	private String bimg;
	/**
	 * getMingdan hands out this list itself, so changes made through the returned list change this
	 * object. It is null until set.
	 */
	private ArrayList<WinnersVo> mingdan;
	private WinnersVo json;
	private String andr_lbimg;
	private String type;
	
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAndr_lbimg() {
		return andr_lbimg;
	}

	public void setAndr_lbimg(String andr_lbimg) {
		this.andr_lbimg = andr_lbimg;
	}

	public WinnersVo getJson() {
		return json;
	}

	public void setJson(WinnersVo json) {
		this.json = json;
	}

	public String getBimg() {
		return bimg;
	}

	public void setBimg(String bimg) {
		this.bimg = bimg;
	}

	public String getDengji() {
		return dengji;
	}

	public void setDengji(String dengji) {
		this.dengji = dengji;
	}

	public ArrayList<WinnersVo> getMingdan() {
		return mingdan;
	}

	public void setMingdan(ArrayList<WinnersVo> mingdan) {
		this.mingdan = mingdan;
	}
	
}
