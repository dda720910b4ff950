/*
 * Holds two strings for one gallery image; the detail screen appends getFujian to the image base
 * URL to load the header picture.
 */
package com.pridenix.searchingforfood.activity;

public class ShiFu_Img_Vo {
	private String fujian;
	private String fujian1;

	public String getFujian() {
		return fujian;
	}

	public void setFujian(String fujian) {
		this.fujian = fujian;
	}

	public String getFujian1() {
		return fujian1;
	}

	public void setFujian1(String fujian1) {
		this.fujian1 = fujian1;
	}

}
