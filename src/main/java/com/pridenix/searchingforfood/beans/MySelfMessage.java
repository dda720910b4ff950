/*
 * Wraps one MyMessage in the field json, set through the constructor or setJson and returned
 * unchanged by getJson.
 */
package com.pridenix.searchingforfood.beans;

/**
 * 个人页面的信息的请求；
 * 
 *
 */
public class MySelfMessage extends BaseVo{
	private MyMessage json;

	@Override
	public String toString() {
		return "MySelfMessage [json=" + json + "]";
	}

	public MySelfMessage(MyMessage json) {
		super();
		this.json = json;
	}

	public MyMessage getJson() {
		return json;
	}

	public void setJson(MyMessage json) {
		this.json = json;
	}
	
	public MySelfMessage() {
		super();
	}

}
