package com.pridenix.searchingforfood.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.pridenix.searchingforfood.activity.FlyApplication;

import java.util.ArrayList;

/**
 * 应用级工具
 */
public class FlyUtil {

	/** 退出应用：关闭所有打开的页面 */
	public static void exitApp() {
		for (Activity activity : new ArrayList<Activity>(FlyApplication.memeberList)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		FlyApplication.memeberList.clear();
	}

	/** 跳转页面 */
	public static void intentForward(Context context, Intent intent) {
		context.startActivity(intent);
	}

	/** 是否安装了某个应用（如微信 com.tencent.mm） */
	public static boolean checkBrowser(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
