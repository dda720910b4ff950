package com.pridenix.searchingforfood.util;

import android.content.Context;

import com.pridenix.searchingforfood.activity.FirstActivity;

/**
 * dip 与 px 换算
 */
public class PxAndDip {

	public static int dip2px(Context context, float dpValue) {
		return FirstActivity.dip2px(context, dpValue);
	}
}
