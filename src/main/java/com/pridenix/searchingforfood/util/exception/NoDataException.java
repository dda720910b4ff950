/*
 * Checked exception that carries only a message, handed straight to Exception.
 */
package com.pridenix.searchingforfood.util.exception;

/**
 * 服务器没有返回数据
 */
public class NoDataException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoDataException(String message) {
		super(message);
	}
}
