package com.pridenix.searchingforfood.util;

import android.content.Context;

import com.pridenix.searchingforfood.activity.FlyApplication;

/**
 * 终端信息
 */
public class SkyUtils {

	private static SkyUtils instance;
	private Context context;

	private SkyUtils(Context context) {
		this.context = context;
	}

	public static synchronized SkyUtils getInstance(Context context) {
		if (instance == null) {
			instance = new SkyUtils(context.getApplicationContext());
		}
		return instance;
	}

	/** 读取设备唯一编号，存入 FlyApplication.TERMINAL_ID */
	public String getTerminalPID() {
		if (FlyApplication.TERMINAL_ID == null) {
			try {
				FlyApplication.TERMINAL_ID = FlyApplication.getUniquely(context);
			} catch (Exception e) {
				// 没有读取设备信息的权限
				FlyApplication.TERMINAL_ID = "";
			}
		}
		return FlyApplication.TERMINAL_ID;
	}
}
