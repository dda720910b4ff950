/*
 * Reads text files bundled in the app's assets by fixed name and returns each whole file as one
 * string. Each public getter passes one asset name to textToJson. textToJson opens the asset
 * through the application context held in FlyApplication.context and converts the stream with
 * TextUtil. Any failure is printed and turns into a null return instead of an exception. This
 * includes a missing asset or a context not yet set, so callers must check for null.
 */
package com.pridenix.searchingforfood.service.parse;

import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.util.TextUtil;

import java.io.IOException;
import java.io.InputStream;

public class TestJson {
	/**
	 * Returns null if opening or reading fails; both catch blocks only print the stack trace, so
	 * no exception reaches the caller.
	 */
	private static String textToJson(String assetName) {
		String result = null;
		try {
			// The name is used as given, relative to the assets root, with no extension added;
			// getLogin, for example, opens the asset named exactly "login".
			InputStream inStream = FlyApplication.context.getAssets().open(assetName);
			result = TextUtil.InputStreamToString(inStream);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getLogin() {
		String result = null;
		try {
			result = textToJson("login");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getFristProgram() {
		String result = null;
		try {
			// The asset name is spelled "fristp" here, so the bundled file must carry that exact
			// name.
			result = textToJson("fristp");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getProgramList() {
		String result = null;
		try {
			result = textToJson("programList");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getProgram_Renqi() {
		String result = null;
		try {
			result = textToJson("Program_Renqi");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getJingCaiDianPing() {
		String result = null;
		try {
			result = textToJson("jingcaidianping");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getyouhui_list() {
		String result = null;
		try {
			result = textToJson("youhui_list");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static String getshifuxiangQing(){
		String result = null;
		try {
			result = textToJson("shifuxiangqing");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

		public static String getMyShiFu_Collect(){
			String result = null;
			try {
				result = textToJson("myShifu_collect");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		/**
		 * Reads the same "mypinlun" asset as getTextPinglun, so both getters return identical
		 * text.
		 */
		public static String getAllPinlun(){
			String result = null;
			try {
				result = textToJson("mypinlun");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	public static String getText() {
		String result = null;
		try {
			result = textToJson("text");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getTextSousuo() {
		String result = null;
		try {
			result = textToJson("caipusousuo");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Shares its asset with getAllPinlun; changing that file affects both.
	 */
	public static String getTextPinglun() {
		String result = null;
		try {
			result = textToJson("mypinlun");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getTextshiping() {
		String result = null;
		try {
			result = textToJson("myshiping");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getDefCityData() {
		String result = null;
		try {
			result = textToJson("defcitydata");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getYouhuiData() {
		String result = null;
		try {
			result = textToJson("youhui");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
