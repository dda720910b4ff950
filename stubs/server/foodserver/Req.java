// Replacement of the app's backend server: one API request (the decoded form) and the helpers replies share.
package foodserver;

import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Req {
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	final Map<String, String> p = new HashMap<String, String>();
	final State st;
	/** http://127.0.0.1:port, for the absolute URLs (videos, upgrade download) */
	final String base;

	/** body: application/x-www-form-urlencoded, UTF-8; a bare key (the app's null value) reads as "". */
	Req(String body, State st, String base) {
		this.st = st;
		this.base = base;
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	boolean has(String k) {
		return p.containsKey(k);
	}

	String s(String k) {
		String v = p.get(k);
		return v == null ? "" : v;
	}

	int i(String k, int def) {
		try {
			return Integer.parseInt(s(k).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** The account named by the field (phone or e-mail), or null. */
	JSONObject user(String k) {
		return st.account(s(k).trim());
	}

	String now() {
		return LocalDateTime.now(st.clock).format(TIME);
	}

	String today() {
		return now().substring(0, 10);
	}

	static JSONObject reply(String code, String message) {
		JSONObject o = new JSONObject(true);
		o.put("code", code);
		o.put("message", message);
		return o;
	}

	static JSONObject ok(String message) {
		return reply("0", message);
	}

	static <T> List<T> page(List<T> all, int from, int count) {
		if (from < 0 || count <= 0 || from >= all.size()) {
			return new ArrayList<T>();
		}
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + count)));
	}

	static String str(JSONObject o, String k) {
		String v = o.getString(k);
		return v == null ? "" : v;
	}

	static int num(JSONObject o, String k) {
		Integer v = o.getInteger(k);
		return v == null ? 0 : v;
	}

	/**
	 * A like or a collection (records: kind+id+uid): a known user (uname), an existing item (id), once each;
	 * the item's counter + 1.
	 */
	static JSONObject mark(Req q, List<JSONObject> records, String counter, List<JSONObject> items, String kind,
			String what, String twice, String done) {
		JSONObject user = q.user("uname");
		if (user == null) {
			return reply("1", "请先登录");
		}
		JSONObject item = State.byId(items, q.s("id"));
		if (item == null) {
			return reply("2", "该" + what + "不存在");
		}
		if (q.st.find(records, kind, item.getString("id"), user.getString("uid")) != null) {
			return reply("3", twice);
		}
		JSONObject r = new JSONObject(true);
		r.put("kind", kind);
		r.put("id", item.getString("id"));
		r.put("uid", user.getString("uid"));
		r.put("time", q.now());
		records.add(r);
		item.put(counter, num(item, counter) + 1);
		return ok(done);
	}

	/** Copies the named keys as strings ("" when absent). */
	static JSONObject pick(JSONObject from, String... keys) {
		JSONObject o = new JSONObject(true);
		for (String k : keys) {
			o.put(k, str(from, k));
		}
		return o;
	}

	/** Metres between the request's lon/lat and the record's longitude/latitude; -1 when either is missing. */
	double metres(JSONObject o) {
		try {
			double lat1 = Double.parseDouble(s("lat")), lon1 = Double.parseDouble(s("lon"));
			double lat2 = Double.parseDouble(str(o, "latitude")), lon2 = Double.parseDouble(str(o, "longitude"));
			double r = Math.PI / 180, dlat = (lat2 - lat1) * r, dlon = (lon2 - lon1) * r;
			double a = Math.sin(dlat / 2) * Math.sin(dlat / 2)
					+ Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.sin(dlon / 2) * Math.sin(dlon / 2);
			return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** The distance as the lists show it: "850m", "3.2km"; "" when unknown. */
	static String juli(double m) {
		if (m < 0) {
			return "";
		}
		return m < 1000 ? Math.round(m) + "m" : String.format(Locale.ROOT, "%.1fkm", m / 1000);
	}

	/** Does any of the record's fields hold the keyword? */
	static boolean matches(JSONObject o, String key, String... fields) {
		for (String f : fields) {
			if (str(o, f).contains(key)) {
				return true;
			}
		}
		return false;
	}
}
