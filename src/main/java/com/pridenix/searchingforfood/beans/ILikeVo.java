package com.pridenix.searchingforfood.beans;

import java.io.Serializable;

/**
 * “猜你喜欢”的节目（por 102）
 */
public class ILikeVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String program_name;
	private String air_date;
	private String uploadedfile;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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

	public String getUploadedfile() {
		return uploadedfile;
	}

	public void setUploadedfile(String uploadedfile) {
		this.uploadedfile = uploadedfile;
	}
}
