/*
 * Holds one prize result row as six String fields with plain getters and setters, all null until
 * set. It extends no base class and is not Serializable.
 */
package com.pridenix.searchingforfood.beans;

/**
 * WinningInformationVo uses this type both for each entry of mingdan and for its single json
 * value.
 */
public class WinnersVo {

	private String suiji;
	private String prize_id;
	private String user_name;
	private String prize_name;
	private String dengji;
	private String zhong;

	public String getZhong() {
		return zhong;
	}

	public void setZhong(String zhong) {
		this.zhong = zhong;
	}

	public String getSuiji() {
		return suiji;
	}

	public void setSuiji(String suiji) {
		this.suiji = suiji;
	}

	public String getPrize_id() {
		return prize_id;
	}

	public void setPrize_id(String prize_id) {
		this.prize_id = prize_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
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
}
