package com.pridenix.searchingforfood.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的配置存储（一个配置文件）
 */
public class SharedPreferenceUtil {

	private static final String NAME = "searchingforfood";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key) {
		return getPreferences(context).getBoolean(key, false);
	}

	public static void saveBoolean(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	/** 没有保存过时返回 null */
	public static String getString(Context context, String key) {
		return getPreferences(context).getString(key, null);
	}

	public static void saveString(Context context, String key, String value) {
		getPreferences(context).edit().putString(key, value).commit();
	}
}
