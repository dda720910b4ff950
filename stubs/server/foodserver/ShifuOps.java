// Replacement of the app's backend server: 食府 (restaurants, branches, reviews), por 200-208, 601, 603, 604.
package foodserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShifuOps {
	/** nearby (202) means within this many metres */
	static final double NEAR = 20000;

	static void register(Map<String, FoodServer.Op> ops) {
		ops.put("200", ShifuOps::recommended);
		ops.put("201", ShifuOps::popular);
		ops.put("202", ShifuOps::nearby);
		ops.put("203", ShifuOps::detail);
		ops.put("204", ShifuOps::reviews);
		ops.put("205", ShifuOps::videos);
		ops.put("206", ShifuOps::branches);
		ops.put("207", ShifuOps::gallery);
		ops.put("208", ShifuOps::keywords);
		ops.put("601", ShifuOps::review);
		ops.put("603", q -> ProgramOps.like(q, q.st.restaurants, "shifu", "食府"));
		ops.put("604", ShifuOps::collect);
	}

	private static final String[] FIELDS = { "id", "rest_name", "head_id", "cuisine_id", "province", "address", "phone",
			"rest_introduction", "traffic", "feature", "atmosphere", "recommend_item", "recommend_reason", "rest_type",
			"per_consumption", "micro_portal", "card_word", "card_link", "certificate_word", "certificate_link",
			"pre_order_word", "pre_order_link", "group_buy_word", "group_buy_link", "uploadedfile", "a_tu", "post", "card",
			"wifi", "room_service", "longitude", "latitude" };

	/** ShiFuVo: the record, its counts, ratings from its reviews, distance from lon/lat and related videos. */
	static JSONObject row(Req q, JSONObject r) {
		JSONObject o = Req.pick(r, FIELDS);
		String id = r.getString("id");
		o.put("coordinates", o.getString("latitude").isEmpty() ? "" : o.getString("longitude") + "," + o.getString("latitude"));
		o.put("heart", String.valueOf(Req.num(r, "heart")));
		o.put("collection", String.valueOf(Req.num(r, "collection")));
		List<JSONObject> rs = reviewsOf(q.st, id, "6");
		o.put("comment_level", rs.isEmpty() ? Req.str(r, "comment_level") : avg(rs, "wuxing"));
		o.put("flavour", rs.isEmpty() ? Req.str(r, "flavour") : avg(rs, "flavour"));
		o.put("surrounding", rs.isEmpty() ? Req.str(r, "surrounding") : avg(rs, "surrounding"));
		o.put("service", rs.isEmpty() ? Req.str(r, "service") : avg(rs, "service"));
		o.put("pingfenb", o.getString("comment_level") + "分");
		o.put("juli", Req.juli(q.metres(r)));
		List<JSONObject> videos = videosOf(q.st, id);
		o.put("shipin", videos);
		o.put("xg", String.valueOf(videos.size()));
		return o;
	}

	private static String avg(List<JSONObject> rs, String k) {
		double sum = 0;
		for (JSONObject x : rs) {
			sum += x.getDoubleValue(k);
		}
		return String.format(Locale.ROOT, "%.1f", sum / rs.size());
	}

	/** ShiFu_Video_Vo rows: the programme segments that feature the restaurant. */
	static List<JSONObject> videosOf(State st, String shifuId) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject p : st.programs) {
			List<JSONObject> segs = ProgramOps.segments(p);
			for (int i = 0; i < segs.size(); i++) {
				if ("1".equals(segs.get(i).getString("type")) && shifuId.equals(segs.get(i).getString("shifu_id"))) {
					JSONObject v = Req.pick(p, "program_name", "air_date");
					v.put("program_id", p.getString("id"));
					v.put("sequence", String.valueOf(i + 1));
					v.put("shipin_tu", Req.str(segs.get(i), "shipin_tu"));
					out.add(v);
				}
			}
		}
		return out;
	}

	/** Reviews of a restaurant, newest first; stars "1".."5" keeps only that many, "6" or "" all. */
	static List<JSONObject> reviewsOf(State st, String shifuId, String stars) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject x : st.reviews) {
			if (x.getString("shifu_id").equals(shifuId)
					&& (stars.isEmpty() || stars.equals("6") || stars.equals(x.getString("wuxing")))) {
				out.add(x);
			}
		}
		out.sort(Comparator.comparing((JSONObject x) -> x.getString("create_time"))
				.thenComparingInt(x -> Integer.parseInt(x.getString("id"))).reversed());
		return out;
	}

	private static int popularity(JSONObject r) {
		return Req.num(r, "heart") + Req.num(r, "collection");
	}

	/** TuiJian_ShiFu_list_Vo: rows, or code "2" when the page is empty. */
	static JSONObject list(Req q, List<JSONObject> restaurants, int from, int count) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject r : Req.page(restaurants, from, count)) {
			rows.add(row(q, r));
		}
		JSONObject o = rows.isEmpty() ? Req.reply("2", "暂无食府信息") : Req.ok("获取食府成功");
		o.put("json", rows);
		return o;
	}

	/** 200: the restaurants marked as recommended, nearest first. */
	static JSONObject recommended(Req q) {
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (JSONObject r : q.st.restaurants) {
			if ("1".equals(r.getString("tuijian"))) {
				all.add(r);
			}
		}
		all.sort(Comparator.comparingDouble(r -> far(q, r)));
		return list(q, all, 0, all.size());
	}

	private static double far(Req q, JSONObject r) {
		double m = q.metres(r);
		return m < 0 ? Double.MAX_VALUE : m;
	}

	/** 201: by popularity (likes + collections); sousuoarr, when given, is a keyword search. */
	static JSONObject popular(Req q) {
		String key = q.s("sousuoarr").trim();
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (JSONObject r : q.st.restaurants) {
			if (key.isEmpty() || Req.matches(r, key, "rest_name", "zname", "recommend_item", "cuisine_id", "keywords",
					"address", "feature")) {
				all.add(r);
			}
		}
		all.sort(Comparator.comparingInt(ShifuOps::popularity).reversed());
		return list(q, all, q.i("limit1", 0), q.i("limit2", 5));
	}

	/** 202: the restaurants within NEAR of lon/lat, nearest first. */
	static JSONObject nearby(Req q) {
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (JSONObject r : q.st.restaurants) {
			double m = q.metres(r);
			if (m >= 0 && m <= NEAR) {
				all.add(r);
			}
		}
		all.sort(Comparator.comparingDouble(q::metres));
		return list(q, all, q.i("limit1", 0), q.i("limit2", 5));
	}

	/** 203: ShiFuXiangQing_Vo; code "2" when there is no such restaurant. */
	static JSONObject detail(Req q) {
		JSONObject r = State.byId(q.st.restaurants, q.s("id"));
		if (r == null) {
			return Req.reply("2", "该食府不存在");
		}
		JSONObject o = Req.ok("获取食府详情成功");
		o.put("json", row(q, r));
		return o;
	}

	/** 205: ShiFuVo carrying only the related videos. */
	static JSONObject videos(Req q) {
		JSONObject r = State.byId(q.st.restaurants, q.s("id"));
		if (r == null) {
			return Req.reply("2", "该食府不存在");
		}
		JSONObject o = Req.ok("获取相关视频成功");
		o.put("shipin", videosOf(q.st, r.getString("id")));
		return o;
	}

	/** 204: JingCaiDianPing_list_Vo, paged; "2" only when the filter has no review at all. */
	static JSONObject reviews(Req q) {
		String id = q.s("id");
		List<JSONObject> all = reviewsOf(q.st, id, q.s("sousuoarr").trim());
		if (all.isEmpty()) {
			JSONObject o = Req.reply("2", "暂无点评");
			o.put("json", new ArrayList<Object>());
			return o;
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject x : Req.page(all, q.i("limit1", 0), q.i("limit2", 5))) {
			JSONObject v = new JSONObject(true);
			v.put("id", x.getString("id"));
			v.put("star__score", x.getString("wuxing"));
			v.put("renjun", Req.str(x, "dp_rj"));
			v.put("content", x.getString("content"));
			v.put("username", q.st.username(x.getString("uid")));
			v.put("create_time", x.getString("create_time"));
			rows.add(v);
		}
		JSONObject o = Req.ok("获取点评成功");
		o.put("countdp", String.valueOf(reviewsOf(q.st, id, "6").size()));
		o.put("json", rows);
		return o;
	}

	/** 206: the other branches of the chain (zname) the named restaurant belongs to; "2" when there are none. */
	static JSONObject branches(Req q) {
		String name = q.s("zname").trim();
		String chain = name;
		for (JSONObject r : q.st.restaurants) {
			if (name.equals(r.getString("rest_name")) && !Req.str(r, "zname").isEmpty()) {
				chain = r.getString("zname");
			}
		}
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (JSONObject r : q.st.restaurants) {
			if (chain.equals(r.getString("zname")) && !name.equals(r.getString("rest_name"))) {
				all.add(r);
			}
		}
		return list(q, all, q.i("limit1", 0), q.i("limit2", 5));
	}

	/** 207: ShiFu_Img_list_Vo, the photos (fujian big, fujian1 small) and the review count. */
	static JSONObject gallery(Req q) {
		JSONObject r = State.byId(q.st.restaurants, q.s("id"));
		if (r == null) {
			return Req.reply("2", "该食府不存在");
		}
		List<JSONObject> photos = new ArrayList<JSONObject>();
		JSONArray a = r.getJSONArray("photos");
		for (int i = 0; a != null && i < a.size(); i++) {
			photos.add(Req.pick(a.getJSONObject(i), "fujian", "fujian1"));
		}
		JSONObject o = Req.ok("获取图片成功");
		o.put("countdp", String.valueOf(reviewsOf(q.st, r.getString("id"), "6").size()));
		o.put("json", photos);
		return o;
	}

	/** 208: ShiFu_Text_Vo, the search keywords in one comma-separated string. */
	static JSONObject keywords(Req q) {
		if (q.st.shifuKeywords.isEmpty()) {
			return Req.reply("2", "暂无搜索关键字");
		}
		JSONObject o = Req.ok("获取关键字成功");
		o.put("json", String.join(",", q.st.shifuKeywords));
		return o;
	}

	/** 601: a review as sent (content stays URL-encoded the way it arrived). */
	static JSONObject review(Req q) {
		JSONObject user = q.user("uname");
		if (user == null) {
			return Req.reply("1", "请先登录");
		}
		JSONObject r = State.byId(q.st.restaurants, q.s("shifuid"));
		if (r == null) {
			return Req.reply("2", "该食府不存在");
		}
		int stars = q.i("wuxing", 0);
		if (stars < 1 || stars > 5 || q.s("content").trim().isEmpty()) {
			return Req.reply("3", "请填写评分和点评内容");
		}
		JSONObject x = new JSONObject(true);
		x.put("shifu_id", r.getString("id"));
		x.put("uid", user.getString("uid"));
		x.put("wuxing", String.valueOf(stars));
		x.put("flavour", String.valueOf(q.i("flavour", 0)));
		x.put("surrounding", String.valueOf(q.i("surrounding", 0)));
		x.put("service", String.valueOf(q.i("service", 0)));
		x.put("content", q.s("content"));
		x.put("dp_rj", q.s("dp_rj").trim().isEmpty() ? "0" : q.s("dp_rj").trim());
		x.put("create_time", q.now());
		State.add(q.st.reviews, x);
		return Req.ok("点评成功");
	}

	/** 604: collect a restaurant (once per user); collection + 1. */
	static JSONObject collect(Req q) {
		return collect(q, q.st.restaurants, "shifu", "食府");
	}

	/** Collections of 食府 and 菜谱 work alike. */
	static JSONObject collect(Req q, List<JSONObject> items, String kind, String what) {
		return Req.mark(q, q.st.collects, "collection", items, kind, what, "已经收藏过了", "收藏成功");
	}
}
