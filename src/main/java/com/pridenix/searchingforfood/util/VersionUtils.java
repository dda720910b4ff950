package com.pridenix.searchingforfood.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

/**
 * 版本与安装包工具
 */
public class VersionUtils {

	/** 当前安装的版本名 */
	public static String getVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (Exception e) {
			return "";
		}
	}

	/** 让安装程序能读取放在应用私有目录中的安装包 */
	public static void exec(String path) {
		try {
			Runtime.getRuntime().exec(new String[] { "chmod", "644", path });
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** 安装 apk 的 Intent */
	public static Intent installApk(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		return intent;
	}
}
