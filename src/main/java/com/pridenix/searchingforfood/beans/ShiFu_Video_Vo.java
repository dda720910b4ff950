package com.pridenix.searchingforfood.beans;

import java.io.Serializable;

/**
 * 食府的相关视频（节目的第 sequence 段，sequence 从 1 开始）
 */
public class ShiFu_Video_Vo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String program_id;
	private String sequence;
	private String program_name;
	private String shipin_tu;
	private String air_date;

	public String getProgram_id() {
		return program_id;
	}

	public void setProgram_id(String program_id) {
		this.program_id = program_id;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getProgram_name() {
		return program_name;
	}

	public void setProgram_name(String program_name) {
		this.program_name = program_name;
	}

	public String getShipin_tu() {
		return shipin_tu;
	}

	public void setShipin_tu(String shipin_tu) {
		this.shipin_tu = shipin_tu;
	}

	public String getAir_date() {
		return air_date;
	}

	public void setAir_date(String air_date) {
		this.air_date = air_date;
	}
}
