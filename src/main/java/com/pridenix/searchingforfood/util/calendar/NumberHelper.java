/*
 * Formats an integer with DecimalFormat "00" to at least two digits: 5 gives "05", 123 stays
 * "123".
 */
package com.pridenix.searchingforfood.util.calendar;

import java.text.DecimalFormat;

public class NumberHelper {

	// 代表一位日期（小时或分钟数），不足两位数，则补足为两位数的方法
	/* 小于10的整数补零为两位数 */
	public static String LeftPad_Tow_Zero(int number) {

		DecimalFormat format = new DecimalFormat("00");

		return format.format(number);

	}

}
