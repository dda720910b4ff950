package com.pridenix.searchingforfood.beans;

import java.io.Serializable;

/**
 * 所有接口返回的公共部分：code（"0" 为成功）和 message（提示信息）
 */
public class BaseVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String message;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
