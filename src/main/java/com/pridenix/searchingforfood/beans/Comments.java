package com.pridenix.searchingforfood.beans;

import java.io.Serializable;

/**
 * 菜谱评论；content 为两次 URL 编码的文字
 */
public class Comments implements Serializable {

	private static final long serialVersionUID = 1L;

	private String content;
	private String username;
	private String create_time;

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
