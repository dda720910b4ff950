/*
 * Holds the detail fields of one program as Strings, including bofang, heart and jiemu_id, with
 * accessors only. It implements Serializable directly instead of extending BaseVo, and it is the
 * type of Program_Video_Vo's jiemu field.
 */
package com.pridenix.searchingforfood.beans;

import java.io.Serializable;

public class ProgramXiangQingVo implements Serializable{
	private String program_name;
	private String air_date;
	private String bofang;
	/**
	 * heart and bofang are Strings, so any numeric use needs parsing by the caller; on an unset
	 * field Integer.parseInt receives null and throws NumberFormatException.
	 */
	private String heart;
	private String introduction;
	private String jiemu_id;
	private String uri;
	
	
	public String getProgram_name() {
		return program_name;
	}
	public void setProgram_name(String program_name) {
		this.program_name = program_name;
	}
	public String getAir_date() {
		return air_date;
	}
	public void setAir_date(String air_date) {
		this.air_date = air_date;
	}
	public String getBofang() {
		return bofang;
	}
	public void setBofang(String bofang) {
		this.bofang = bofang;
	}
	public String getHeart() {
		return heart;
	}
	public void setHeart(String heart) {
		this.heart = heart;
	}
	public String getIntroduction() {
		return introduction;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public String getJiemu_id() {
		return jiemu_id;
	}
	public void setJiemu_id(String jiemu_id) {
		this.jiemu_id = jiemu_id;
	}
	public String getUri() {
		return uri;
	}
	public void setUri(String uri) {
		this.uri = uri;
	}
	

}
