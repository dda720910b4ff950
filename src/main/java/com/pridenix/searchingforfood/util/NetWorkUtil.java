package com.pridenix.searchingforfood.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetWorkUtil {

	/** 没有可用网络 */
	public static boolean NO_NETWORK;
	/** 当前是 WIFI（false 为 2G/3G 等移动网络或无网络） */
	public static boolean ONLYWAP;

	/**
	 * 读取当前网络状态，更新 NO_NETWORK 和 ONLYWAP
	 */
	public static void getNetWorkInfoType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			NO_NETWORK = true;
			ONLYWAP = false;
			return;
		}
		NO_NETWORK = false;
		ONLYWAP = info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
