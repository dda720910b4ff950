/*
 * Describes a single prize record as String fields with plain accessors, no declared constructor
 * and no validation, so each field stays null until its setter runs. PrizeDetailsVo carries one of
 * these and Prizes carries a list of them.
 */
package com.pridenix.searchingforfood.beans;

import java.io.Serializable;

public class Prize extends BaseVo implements Serializable {
	// 快递公司
	private String kdgs;
	// 订单号
	private String dingdanhao;
	/**
	 * These four fields are stored as given; nothing here checks mobile or youbian for format or
	 * length.
	 */
	private String yonghu;
	private String adress;
	private String mobile;
	private String youbian;
    
	private String id;
	private String img;
	private String zhong_time;
	private String prize_name;
	// 等级
	private String dengji;
	// 是否晒货
	private String shh_types;
	// 晒货次数
	private String shh_times;

	public String getKdgs() {
		return kdgs;
	}

	public void setKdgs(String kdgs) {
		this.kdgs = kdgs;
	}

	public String getDingdanhao() {
		return dingdanhao;
	}

	public void setDingdanhao(String dingdanhao) {
		this.dingdanhao = dingdanhao;
	}

	public String getYonghu() {
		return yonghu;
	}

	public void setYonghu(String yonghu) {
		this.yonghu = yonghu;
	}

	public String getAdress() {
		return adress;
	}

	public void setAdress(String adress) {
		this.adress = adress;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getYoubian() {
		return youbian;
	}

	public void setYoubian(String youbian) {
		this.youbian = youbian;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	/**
	 * zhong_time is passed through untouched; no date format is applied or checked.
	 */
	public String getZhong_time() {
		return zhong_time;
	}

	public void setZhong_time(String zhong_time) {
		this.zhong_time = zhong_time;
	}

	public String getPrize_name() {
		return prize_name;
	}

	public void setPrize_name(String prize_name) {
		this.prize_name = prize_name;
	}

	public String getDengji() {
		return dengji;
	}

	public void setDengji(String dengji) {
		this.dengji = dengji;
	}

	/**
	 * shh_times is a String, so a count comes in and goes out as text; a caller that needs a
	 * number must parse it, for example with Integer.parseInt, which throws on null or non-digit
	 * text.
	 */
	public String getShh_times() {
		return shh_times;
	}

	public void setShh_times(String shh_times) {
		this.shh_times = shh_times;
	}

	public String getShh_types() {
		return shh_types;
	}

	public void setShh_types(String shh_types) {
		this.shh_types = shh_types;
	}

}
