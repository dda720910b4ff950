// Replacement of the app's backend server: accounts (register, log in, profile, password reset by code), por 800, 801,
// 901, 1001-1005, and the version check, por 1100.
package foodserver;

import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

public class AccountOps {
	/** a verification code is good for this long */
	static final Duration CODE_LIFE = Duration.ofMinutes(30);

	static void register(Map<String, FoodServer.Op> ops) {
		ops.put("800", AccountOps::profile);
		ops.put("801", AccountOps::update);
		ops.put("901", AccountOps::login);
		ops.put("1001", AccountOps::signUp);
		ops.put("1002", q -> sendCode(q, q.s("email").trim(), "该邮箱未注册", "验证码已发送到您的邮箱"));
		ops.put("1003", q -> sendCode(q, q.s("phone").trim(), "该手机号未注册", "验证码已发送到您的手机"));
		ops.put("1004", AccountOps::checkCode);
		ops.put("1005", AccountOps::resetPassword);
		ops.put("1100", AccountOps::version);
	}

	/** 901: LoginMessage; the password must match the account's. */
	static JSONObject login(Req q) {
		JSONObject a = q.st.account(q.s("username").trim());
		if (a == null || !a.getString("username").equals(q.s("username").trim())) {
			return Req.reply("1", "该帐号不存在");
		}
		if (!a.getString("password").equals(q.s("pwd"))) {
			return Req.reply("2", "密码错误");
		}
		JSONObject o = Req.ok("登录成功");
		o.put("nickname", a.getString("nickname"));
		return o;
	}

	/** 1001: a new account; the phone (username) must be unused. */
	static JSONObject signUp(Req q) {
		String name = q.s("username").trim();
		if (name.isEmpty() || q.s("password").isEmpty()) {
			return Req.reply("1", "请填写手机号和密码");
		}
		if (q.st.account(name) != null) {
			return Req.reply("2", "该手机号已注册");
		}
		int uid = 0;
		for (JSONObject a : q.st.accounts) {
			uid = Math.max(uid, Integer.parseInt(a.getString("uid")));
		}
		JSONObject a = new JSONObject(true);
		a.put("uid", String.valueOf(uid + 1));
		a.put("username", name);
		a.put("password", q.s("password"));
		a.put("nickname", q.s("nickname").trim().isEmpty() ? null : q.s("nickname").trim());
		a.put("email", "");
		q.st.accounts.add(a);
		return Req.ok("注册成功");
	}

	/** 800: MySelfMessage, json = MyMessage (username, nickname, email). */
	static JSONObject profile(Req q) {
		JSONObject a = q.user("uname");
		if (a == null) {
			return Req.reply("1", "用户不存在");
		}
		JSONObject o = Req.ok("获取用户信息成功");
		o.put("json", Req.pick(a, "username", "nickname", "email"));
		return o;
	}

	/** 801: nickname; or username (a new phone) with yuan = the password; or pwd with yuan = the old password. */
	static JSONObject update(Req q) {
		JSONObject a = q.user("uname");
		if (a == null) {
			return Req.reply("1", "用户不存在");
		}
		if (q.has("nickname")) {
			if (q.s("nickname").trim().isEmpty()) {
				return Req.reply("2", "昵称不能为空");
			}
			a.put("nickname", q.s("nickname").trim());
			return Req.ok("昵称更新成功");
		}
		if (!q.has("username") && !q.has("pwd")) {
			return Req.reply("2", "没有要修改的信息");
		}
		if (!a.getString("password").equals(q.s("yuan"))) {
			return Req.reply("3", "原密码错误");
		}
		if (q.has("username")) {
			String name = q.s("username").trim();
			JSONObject other = q.st.account(name);
			if (name.isEmpty() || other != null && other != a) {
				return Req.reply("4", "该帐号已存在");
			}
			a.put("username", name);
			return Req.ok("帐号修改成功");
		}
		if (q.s("pwd").isEmpty()) {
			return Req.reply("2", "新密码不能为空");
		}
		a.put("password", q.s("pwd"));
		return Req.ok("密码修改成功");
	}

	/** 1002, 1003: records the code the mail or SMS would carry (state().sentCodes). */
	static JSONObject sendCode(Req q, String to, String unknown, String sent) {
		if (q.st.account(to) == null) {
			return Req.reply("1", unknown);
		}
		JSONObject c = new JSONObject(true);
		c.put("to", to);
		c.put("code", String.format("%06d", q.st.random.nextInt(1000000)));
		c.put("time", q.now());
		c.put("verified", false);
		q.st.sentCodes.add(c);
		return Req.ok(sent);
	}

	private static JSONObject latestCode(Req q, String to) {
		JSONObject last = null;
		for (JSONObject c : q.st.sentCodes) {
			if (c.getString("to").equals(to)) {
				last = c;
			}
		}
		return last;
	}

	/** 1004: the code last sent to the phone (or e-mail, sent under "phone"). */
	static JSONObject checkCode(Req q) {
		JSONObject c = latestCode(q, q.s("phone").trim());
		if (c == null) {
			return Req.reply("1", "请先获取验证码");
		}
		LocalDateTime sent = LocalDateTime.parse(c.getString("time"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
		if (sent.plus(CODE_LIFE).isBefore(LocalDateTime.now(q.st.clock))) {
			return Req.reply("2", "验证码已过期，请重新获取");
		}
		if (!c.getString("code").equalsIgnoreCase(q.s("code").trim())) {
			return Req.reply("3", "验证码错误");
		}
		c.put("verified", true);
		return Req.ok("验证成功");
	}

	/** 1005: the new password, for a phone or e-mail whose last code was verified (the code is then used up). */
	static JSONObject resetPassword(Req q) {
		String to = q.s("uname").trim();
		JSONObject a = q.st.account(to);
		if (a == null) {
			return Req.reply("1", "用户不存在");
		}
		JSONObject c = latestCode(q, to);
		if (c == null || !c.getBooleanValue("verified")) {
			return Req.reply("2", "请先验证验证码");
		}
		if (q.s("pwd").isEmpty()) {
			return Req.reply("3", "新密码不能为空");
		}
		a.put("password", q.s("pwd"));
		q.st.sentCodes.remove(c);
		return Req.ok("密码更新成功");
	}

	/** 1100: NewVersion_Vo, code "15" with the newest version held, "0" when none is held. */
	static JSONObject version(Req q) {
		JSONObject newest = null;
		for (JSONObject v : q.st.versions) {
			if (newest == null || compare(v.getString("banben"), newest.getString("banben")) > 0) {
				newest = v;
			}
		}
		JSONObject o;
		if (newest == null) {
			o = Req.ok("已经是最新版本");
		} else {
			o = Req.reply("15", "发现新版本");
			JSONObject v = new JSONObject(true);
			v.put("new_banben", newest.getString("banben"));
			v.put("gengxin", Req.str(newest, "gengxin"));
			v.put("url", q.base + newest.getString("url"));
			o.put("json", v);
		}
		o.put("choujiang", PrizeOps.canDraw(q, q.user("username")) ? "1" : "0");
		return o;
	}

	/** "1.10" > "1.9" */
	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}
}
