package com.pridenix.searchingforfood.beans;

import java.io.Serializable;

/**
 * 食府的精彩点评（por 204）
 */
public class JingCaiDianPing_Vo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String star__score;
	private String renjun;
	private String content;
	private String username;
	private String create_time;

	public String getStar__score() {
		return star__score;
	}

	public void setStar__score(String star__score) {
		this.star__score = star__score;
	}

	public String getRenjun() {
		return renjun;
	}

	public void setRenjun(String renjun) {
		this.renjun = renjun;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
}
