package com.pridenix.searchingforfood.util;

/**
 * 输入校验：合法时返回 ""，否则返回提示信息
 */
public class ValidUtil {

	/** 11 位手机号，1 开头 */
	private static final String PHONE_RULE = "^1\\d{10}$";
	/** 固定电话，如 023-12345678 */
	private static final String TEL_RULE = "^0\\d{2,3}-?\\d{7,8}$";
	private static final String EMAIL_RULE = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";

	public static String validPhone(String phone) {
		if (phone == null || phone.length() == 0) {
			return "手机号码不能为空";
		}
		if (!phone.matches(PHONE_RULE)) {
			return "手机号码格式不正确";
		}
		return "";
	}

	/** 密码 6-16 位 */
	public static String validPassword(String password) {
		if (password == null || password.length() == 0) {
			return "密码不能为空";
		}
		if (password.length() < 6 || password.length() > 16) {
			return "密码长度为6-16位";
		}
		return "";
	}

	public static String validEmail(String email) {
		if (email == null || email.length() == 0) {
			return "邮箱不能为空";
		}
		if (!email.matches(EMAIL_RULE)) {
			return "邮箱格式不正确";
		}
		return "";
	}

	public static String validCheckCode(String code) {
		if (code == null || code.length() == 0) {
			return "验证码不能为空";
		}
		return "";
	}

	public static String validName(String name) {
		if (name == null || name.length() == 0) {
			return "姓名不能为空";
		}
		return "";
	}

	/** 联系方式：手机号或固定电话 */
	public static String validLXFS(String lxfs) {
		if (lxfs == null || lxfs.length() == 0) {
			return "联系方式不能为空";
		}
		if (!lxfs.matches(PHONE_RULE) && !lxfs.matches(TEL_RULE)) {
			return "联系方式格式不正确";
		}
		return "";
	}
}
