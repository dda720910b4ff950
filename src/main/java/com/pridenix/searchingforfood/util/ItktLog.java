/*
 * Has the same method set as LogUtil, but every body is empty, so each call does nothing, even
 * with a null message.
 */
package com.pridenix.searchingforfood.util;

public class ItktLog {
	public  static final boolean FLAG = false;
	private static final String KEY = "--Main--";
	public static void i(Object message){
	}
	public static void e(Object message){
	}
	public static void d(Object message){
	}
	public static void w(Object message){
	}
	public static void w(Object message, Throwable tr){
	}
}
