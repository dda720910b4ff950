package com.pridenix.searchingforfood.beans;

import java.io.Serializable;

/**
 * 个人资料（por 800）
 */
public class MyMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private String username;
	private String nickname;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
