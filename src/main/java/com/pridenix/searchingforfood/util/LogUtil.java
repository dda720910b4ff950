/*
 * Sends messages to Android's Log under the fixed tag KEY, only while FLAG is true.
 */
package com.pridenix.searchingforfood.util;

import android.util.Log;

/**
 * 日志打印类
 */
public class LogUtil {
	
	private static final String KEY = "--Main--";
	
	/**
	 * Public and not final, so any code can switch logging on at runtime; it starts off.
	 */
	public static  boolean FLAG = false;
	
	public static void i(Object message){
		if(FLAG){
			// message.toString() throws NullPointerException for a null message when FLAG is true;
			// while FLAG is false, null passes silently.
			Log.i(KEY, message.toString());
		}
	}
	
	public static void e(Object message){
		if(FLAG){
			Log.e(KEY, message.toString());
		}
	}
	
	public static void d(Object message){
		if(FLAG){
			Log.d(KEY, message.toString());
		}
	}
	
	public static void w(Object message){
		if(FLAG){
			Log.w(KEY, message.toString());
		}
	}

	public static void w(Object message, Throwable tr){
		if(FLAG){
			Log.w(KEY, message.toString(), tr);
		}
		
	}
}
