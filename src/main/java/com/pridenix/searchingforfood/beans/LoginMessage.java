package com.pridenix.searchingforfood.beans;

/**
 * 登录返回（por 901）
 */
public class LoginMessage extends BaseVo {

	private String nickname;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
