package com.pridenix.searchingforfood.util.calendar;

/**
 * 字符串工具
 */
public class StringUtil {

	/** 为 null 或只有空白 */
	public static boolean isNullOrEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** 隐藏手机号中间四位：13800001234 -> 138****1234；其他原样返回，null 返回 "" */
	public static String getReplaceString(String str) {
		if (str == null) {
			return "";
		}
		if (str.length() >= 11) {
			return str.substring(0, 3) + "****" + str.substring(str.length() - 4);
		}
		return str;
	}

	/** 把逗号分隔的一串拆成数组；null 或空串得到空数组 */
	public static String[] getArrayString(String str) {
		if (isNullOrEmpty(str)) {
			return new String[0];
		}
		String[] items = str.split(",");
		for (int i = 0; i < items.length; i++) {
			items[i] = items[i].trim();
		}
		return items;
	}

	/** 图片地址中的文件名 */
	public static String getImageName(String url) {
		return url.substring(url.lastIndexOf('/') + 1);
	}

	/** 可以比较 null */
	public static boolean equals(String str1, String str2) {
		return str1 == null ? str2 == null : str1.equals(str2);
	}
}
