package com.pridenix.searchingforfood.beans;

import java.io.Serializable;

/**
 * 优惠活动
 */
public class Youhui_Vo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String juan_name;
	private String uploadedfile;
	private String quyu;
	private String xiangqingtu;
	private String shop_name;
	private String shop_phone;
	private String shop_address;
	private String shop_xq;
	private String shop_bz;
	private String content;
	private String start;
	private String end;
	private String latitude;
	private String longitude;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJuan_name() {
		return juan_name;
	}

	public void setJuan_name(String juan_name) {
		this.juan_name = juan_name;
	}

	public String getUploadedfile() {
		return uploadedfile;
	}

	public void setUploadedfile(String uploadedfile) {
		this.uploadedfile = uploadedfile;
	}

	public String getQuyu() {
		return quyu;
	}

	public void setQuyu(String quyu) {
		this.quyu = quyu;
	}

	public String getXiangqingtu() {
		return xiangqingtu;
	}

	public void setXiangqingtu(String xiangqingtu) {
		this.xiangqingtu = xiangqingtu;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getShop_phone() {
		return shop_phone;
	}

	public void setShop_phone(String shop_phone) {
		this.shop_phone = shop_phone;
	}

	public String getShop_address() {
		return shop_address;
	}

	public void setShop_address(String shop_address) {
		this.shop_address = shop_address;
	}

	public String getShop_xq() {
		return shop_xq;
	}

	public void setShop_xq(String shop_xq) {
		this.shop_xq = shop_xq;
	}

	public String getShop_bz() {
		return shop_bz;
	}

	public void setShop_bz(String shop_bz) {
		this.shop_bz = shop_bz;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
