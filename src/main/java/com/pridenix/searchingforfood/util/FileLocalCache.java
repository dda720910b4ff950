package com.pridenix.searchingforfood.util;

import com.pridenix.searchingforfood.activity.FlyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 把服务器的返回保存到应用的缓存目录
 */
public class FileLocalCache {

	public static void closeInputStream(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 保存到缓存文件，文件名由 name 得出；保存失败不影响请求
	 * @return 是否保存成功
	 */
	public static boolean saveFile(String name, String content) {
		if (FlyApplication.context == null || content == null) {
			return false;
		}
		File file = new File(FlyApplication.context.getCacheDir(),
				Integer.toHexString(String.valueOf(name).hashCode()) + FlyApplication.WHOLESALE_CONV);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(content.getBytes("UTF-8"));
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
