// Replacement of the app's backend server: 优惠活动 (deals, their filters, cities and 活动码), por 501, 502, 504-506.
package foodserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class YouhuiOps {
	/** position 0 of every filter list: "all" (the app sends it as "") */
	static final String ALL = "全部";

	static void register(Map<String, FoodServer.Op> ops) {
		ops.put("501", YouhuiOps::detail);
		ops.put("502", YouhuiOps::claim);
		ops.put("504", YouhuiOps::list);
		ops.put("505", YouhuiOps::filters);
		ops.put("506", YouhuiOps::cities);
	}

	static JSONObject youhuiVo(JSONObject d) {
		return Req.pick(d, "id", "juan_name", "uploadedfile", "xiangqingtu", "quyu", "shop_name", "shop_phone",
				"shop_address", "shop_xq", "shop_bz", "content", "start", "end", "latitude", "longitude");
	}

	/** 506: Y_CityVo, the city names in one comma-separated string. */
	static JSONObject cities(Req q) {
		List<String> names = new ArrayList<String>();
		for (JSONObject c : q.st.cities) {
			names.add(c.getString("name"));
		}
		if (names.isEmpty()) {
			return Req.reply("2", "暂无城市信息");
		}
		JSONObject o = Req.ok("获取城市成功");
		o.put("citys", String.join(",", names));
		return o;
	}

	/** 505: Y_DefCityData for a city: districts with their roads, deal kinds with their sub-kinds, sort options. */
	static JSONObject filters(Req q) {
		JSONObject city = null;
		for (JSONObject c : q.st.cities) {
			if (c.getString("name").equals(q.s("city").trim())) {
				city = c;
			}
		}
		if (city == null) {
			return Req.reply("2", "暂无该城市的优惠信息");
		}
		JSONObject o = Req.ok("获取筛选条件成功");
		o.put("zhinengs", String.join(",", q.st.zhinengs));
		o.put("chengqus", groups(city.getJSONArray("districts"), "roads"));
		o.put("youhuis", groups(city.getJSONArray("kinds"), "subs"));
		return o;
	}

	/** UrbanAreaVo rows: "全部" first, then each group with its entries ("全部,a,b"). */
	private static List<JSONObject> groups(JSONArray from, String entries) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		out.add(area(ALL, ALL));
		for (int i = 0; from != null && i < from.size(); i++) {
			JSONObject g = from.getJSONObject(i);
			StringBuilder e = new StringBuilder(ALL);
			JSONArray a = g.getJSONArray(entries);
			for (int j = 0; a != null && j < a.size(); j++) {
				e.append(',').append(a.getString(j));
			}
			out.add(area(g.getString("name"), e.toString()));
		}
		return out;
	}

	private static JSONObject area(String name, String entry) {
		JSONObject o = new JSONObject(true);
		o.put("name", name);
		o.put("entry", entry);
		return o;
	}

	private static boolean is(String sent, JSONObject d, String k) {
		return sent.trim().isEmpty() || sent.trim().equals(ALL) || sent.trim().equals(Req.str(d, k));
	}

	/** 504: Youhui_list_Vo; filters ("" = all), sousuo text, sort type 1 智能 / 2 nearest / 3 newest / 4 ending soonest. */
	static JSONObject list(Req q) {
		String key = q.s("sousuo").trim();
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (JSONObject d : q.st.deals) {
			if (is(q.s("city"), d, "city") && is(q.s("quyu"), d, "quyu") && is(q.s("luming"), d, "luming")
					&& is(q.s("daijinjuan"), d, "daijinjuan") && is(q.s("youhuijuan"), d, "youhuijuan")
					&& Req.matches(d, key, "juan_name", "shop_name", "shop_address", "content", "quyu", "luming")) {
				all.add(d);
			}
		}
		switch (q.s("type").trim()) {
		case "2":
			all.sort(Comparator.comparingDouble(d -> q.metres(d) < 0 ? Double.MAX_VALUE : q.metres(d)));
			break;
		case "3":
			all.sort(Comparator.comparing((JSONObject d) -> Req.str(d, "start")).reversed());
			break;
		case "4":
			all.sort(Comparator.comparing((JSONObject d) -> Req.str(d, "end")));
			break;
		default:
			all.sort(Comparator.comparingInt((JSONObject d) -> claimed(q.st, d.getString("id"))).reversed());
		}
		if (all.isEmpty()) {
			JSONObject o = Req.reply("2", "暂无优惠信息");
			o.put("json", new ArrayList<Object>());
			return o;
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject d : Req.page(all, q.i("limit1", 0), q.i("limit2", 6))) {
			rows.add(youhuiVo(d));
		}
		JSONObject o = Req.ok("获取优惠成功");
		o.put("json", rows);
		return o;
	}

	/** How many codes of the deal users have taken (the 智能 order: most wanted first). */
	private static int claimed(State st, String dealId) {
		int n = 0;
		for (JSONObject c : st.dealCodes) {
			if (c.getString("deal_id").equals(dealId)) {
				n++;
			}
		}
		return n;
	}

	private static JSONObject codeOf(State st, String dealId, JSONObject user) {
		for (JSONObject c : st.dealCodes) {
			if (user != null && c.getString("deal_id").equals(dealId) && c.getString("uid").equals(user.getString("uid"))) {
				return c;
			}
		}
		return null;
	}

	/**
	 * 501: the deal (youhui) and its claim state for the user: status 0 nothing to claim (no codes, or none left), 1 claimable,
	 * 2 claimed (with youhuima).
	 */
	static JSONObject detail(Req q) {
		JSONObject d = State.byId(q.st.deals, q.s("id"));
		if (d == null) {
			return Req.reply("2", "该优惠不存在");
		}
		JSONObject user = q.user("username");
		JSONObject o = Req.ok("获取优惠详情成功");
		o.put("youhui", youhuiVo(d));
		JSONObject mine = codeOf(q.st, d.getString("id"), user);
		JSONArray left = d.getJSONArray("codes");
		if (mine != null) {
			o.put("status", "2");
			o.put("youhuima", mine.getString("youhuima"));
		} else {
			o.put("status", left == null || left.isEmpty() ? "0" : "1");
		}
		return o;
	}

	/** 502: hands the user the deal's next 活动码, once per user and deal. */
	static JSONObject claim(Req q) {
		JSONObject user = q.user("username");
		if (user == null) {
			return Req.reply("1", "请先登录");
		}
		JSONObject d = State.byId(q.st.deals, q.s("id"));
		if (d == null) {
			return Req.reply("2", "该优惠不存在");
		}
		if (codeOf(q.st, d.getString("id"), user) != null) {
			return Req.reply("3", "您已经领取过了");
		}
		JSONArray left = d.getJSONArray("codes");
		if (left == null) {
			return Req.reply("4", "该优惠无需领取活动码");
		}
		if (left.isEmpty()) {
			return Req.reply("5", "活动码已领完");
		}
		JSONObject c = new JSONObject(true);
		c.put("deal_id", d.getString("id"));
		c.put("uid", user.getString("uid"));
		c.put("youhuima", left.remove(0));
		c.put("time", q.now());
		q.st.dealCodes.add(c);
		JSONObject o = Req.ok("领取成功");
		o.put("youhuima", c.getString("youhuima"));
		return o;
	}
}
