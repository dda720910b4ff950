package com.pridenix.searchingforfood.beans;

import java.io.Serializable;

/**
 * 我的评论；comment_type 为 "1" 是食府点评，其他为菜谱评论
 */
public class PingLun implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String comment_type;
	private String name;
	private String comment_level;
	private String per_consumption;
	private String content;
	private String update_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getComment_type() {
		return comment_type;
	}

	public void setComment_type(String comment_type) {
		this.comment_type = comment_type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComment_level() {
		return comment_level;
	}

	public void setComment_level(String comment_level) {
		this.comment_level = comment_level;
	}

	public String getPer_consumption() {
		return per_consumption;
	}

	public void setPer_consumption(String per_consumption) {
		this.per_consumption = per_consumption;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
}
