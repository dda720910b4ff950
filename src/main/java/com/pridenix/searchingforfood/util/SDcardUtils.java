/*
 * Reports whether external storage is usable by comparing its state string with MEDIA_MOUNTED.
 */
package com.pridenix.searchingforfood.util;

import android.os.Environment;

public class SDcardUtils {
	/** 判断内存卡是否存在 */
	public static boolean ExistSDCard() {
		// Only a full read-write mount matches; a read-only mount reports MEDIA_MOUNTED_READ_ONLY
		// and so returns false.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		} else
			return false;
	}
}
