// Replacement of the app's backend server: 妈妈味道 菜谱 (recipes, comments, sign-ups), por 400-406, 602, 605, 606.
package foodserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CaipuOps {
	/** page sizes: home lists and their load-more, search, videos and comments of a recipe */
	static final int LIST = 6, SEARCH = 10, VIDEOS = 3, COMMENTS = 5;

	static void register(Map<String, FoodServer.Op> ops) {
		ops.put("400", CaipuOps::home);
		ops.put("401", CaipuOps::search);
		ops.put("402", q -> "3".equals(q.s("tag")) ? search(q) : more(q));
		ops.put("403", CaipuOps::detail);
		ops.put("404", CaipuOps::signUp);
		ops.put("405", CaipuOps::moreVideos);
		ops.put("406", CaipuOps::moreComments);
		ops.put("602", CaipuOps::comment);
		ops.put("605", q -> ProgramOps.like(q, q.st.recipes, "caipu", "菜谱"));
		ops.put("606", q -> ShifuOps.collect(q, q.st.recipes, "caipu", "菜谱"));
	}

	/** tag 1: newest first; tag 2: the best-selling (most liked and collected) first. */
	static List<JSONObject> ranked(State st, String tag) {
		List<JSONObject> all = new ArrayList<JSONObject>(st.recipes);
		if ("2".equals(tag)) {
			all.sort(Comparator.comparingInt((JSONObject c) -> Req.num(c, "heart") + Req.num(c, "collection")).reversed());
		} else {
			all.sort(Comparator.comparing((JSONObject c) -> Req.str(c, "create_time")).reversed());
		}
		return all;
	}

	private static List<JSONObject> lists(State st, List<JSONObject> recipes) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : recipes) {
			JSONObject o = Req.pick(c, "id", "menu_name", "uploadedfile", "kitchener", "comment_level", "create_time",
					"update_time", "create_user", "update_user", "recommend_reason", "cuisine_id", "item_sort_id", "item_type",
					"item_introduction", "item_info", "material", "procedure", "air_date");
			o.put("heart", String.valueOf(Req.num(c, "heart")));
			o.put("collection", String.valueOf(Req.num(c, "collection")));
			out.add(o);
		}
		return out;
	}

	/** 400: MamaWeidaoList, the first page of a tab and the categories (Dictionarys). */
	static JSONObject home(Req q) {
		List<JSONObject> dict = new ArrayList<JSONObject>();
		for (String v : q.st.categories) {
			JSONObject d = new JSONObject();
			d.put("value", v);
			dict.add(d);
		}
		JSONObject o = Req.ok("获取菜谱成功");
		o.put("dictionarys", dict);
		o.put("lists", lists(q.st, Req.page(ranked(q.st, q.s("tag")), 0, LIST)));
		return o;
	}

	/** 402 with tag 1|2: the rows after pos. */
	static JSONObject more(Req q) {
		List<JSONObject> page = Req.page(ranked(q.st, q.s("tag")), q.i("pos", 0), LIST);
		JSONObject o = page.isEmpty() ? Req.reply("2", "没有更多菜谱了") : Req.ok("获取菜谱成功");
		o.put("lists", lists(q.st, page));
		return o;
	}

	/** Programmes featuring the recipe, as ProgramVo (id = programme, sequence 1-based). */
	static List<JSONObject> videosOf(State st, String caipuId) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject p : st.programs) {
			List<JSONObject> segs = ProgramOps.segments(p);
			for (int i = 0; i < segs.size(); i++) {
				if (!"1".equals(segs.get(i).getString("type")) && caipuId.equals(segs.get(i).getString("caipu_id"))) {
					JSONObject v = ProgramOps.programVo(p);
					v.put("sequence", i + 1);
					v.put("shipin_tu", Req.str(segs.get(i), "shipin_tu"));
					out.add(v);
				}
			}
		}
		out.sort(Comparator.comparing((JSONObject v) -> v.getString("air_date")).reversed());
		return out;
	}

	/** ListsPart: a search / collection row. */
	static JSONObject part(State st, JSONObject c) {
		JSONObject o = Req.pick(c, "id", "menu_name", "kitchener", "uploadedfile", "comment_level", "item_type");
		o.put("heart", String.valueOf(Req.num(c, "heart")));
		o.put("collection", String.valueOf(Req.num(c, "collection")));
		int videos = videosOf(st, c.getString("id")).size();
		o.put("has_video", videos > 0 ? 1 : 0);
		o.put("xg", String.valueOf(videos));
		return o;
	}

	/** 401, 402 tag 3: SousuoList; key matches name, category, cuisine, author or ingredients; has_video=1 keeps recipes with videos. */
	static JSONObject search(Req q) {
		String key = q.s("key").trim();
		boolean video = "1".equals(q.s("has_video"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject c : ranked(q.st, "1")) {
			if (Req.matches(c, key, "menu_name", "item_sort_id", "cuisine_id", "kitchener", "material")
					&& (!video || !videosOf(q.st, c.getString("id")).isEmpty())) {
				rows.add(part(q.st, c));
			}
		}
		List<JSONObject> page = Req.page(rows, q.i("pos", 0), SEARCH);
		JSONObject o = page.isEmpty() ? Req.reply("2", "没有找到相关菜谱") : Req.ok("搜索成功");
		o.put("key", key);
		o.put("lists", page);
		return o;
	}

	/** Comments of a recipe (Comments rows), newest first. */
	static List<JSONObject> commentsOf(State st, String caipuId) {
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (JSONObject x : st.comments) {
			if (x.getString("caipu_id").equals(caipuId)) {
				all.add(x);
			}
		}
		all.sort(Comparator.comparing((JSONObject x) -> x.getString("create_time"))
				.thenComparingInt(x -> Integer.parseInt(x.getString("id"))).reversed());
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject x : all) {
			JSONObject o = new JSONObject(true);
			o.put("id", x.getString("id"));
			o.put("content", x.getString("content"));
			o.put("username", st.username(x.getString("uid")));
			o.put("create_time", x.getString("create_time"));
			out.add(o);
		}
		return out;
	}

	/** 403: Caipuxiangqing, detail (Detail: int id, heart, collection, item_type), first comments and videos. */
	static JSONObject detail(Req q) {
		JSONObject c = State.byId(q.st.recipes, q.s("id"));
		if (c == null) {
			return Req.reply("2", "该菜谱不存在");
		}
		JSONObject d = Req.pick(c, "menu_name", "uploadedfile", "kitchener", "item_info", "item_introduction", "material",
				"procedure");
		d.put("id", Integer.parseInt(c.getString("id")));
		d.put("heart", Req.num(c, "heart"));
		d.put("collection", Req.num(c, "collection"));
		d.put("item_type", Integer.parseInt(Req.str(c, "item_type").isEmpty() ? "0" : c.getString("item_type")));
		JSONObject o = Req.ok("获取菜谱详情成功");
		o.put("detail", d);
		o.put("comments", Req.page(commentsOf(q.st, c.getString("id")), 0, COMMENTS));
		o.put("videos", Req.page(videosOf(q.st, c.getString("id")), 0, VIDEOS));
		return o;
	}

	/** 405: VideosMore from pos. */
	static JSONObject moreVideos(Req q) {
		List<JSONObject> page = Req.page(videosOf(q.st, q.s("id")), q.i("pos", 0), VIDEOS);
		JSONObject o = page.isEmpty() ? Req.reply("2", "没有更多视频了") : Req.ok("获取视频成功");
		o.put("videos", page);
		return o;
	}

	/** 406: PingLunsMore from pos. */
	static JSONObject moreComments(Req q) {
		List<JSONObject> page = Req.page(commentsOf(q.st, q.s("id")), q.i("pos", 0), COMMENTS);
		JSONObject o = page.isEmpty() ? Req.reply("2", "没有更多评论了") : Req.ok("获取评论成功");
		o.put("lists", page);
		return o;
	}

	/** 602: a recipe comment as sent (still URL-encoded). */
	static JSONObject comment(Req q) {
		JSONObject user = q.user("uname");
		if (user == null) {
			return Req.reply("1", "请先登录");
		}
		JSONObject c = State.byId(q.st.recipes, q.s("id"));
		if (c == null) {
			return Req.reply("2", "该菜谱不存在");
		}
		if (q.s("content").trim().isEmpty()) {
			return Req.reply("3", "评论内容不能为空");
		}
		JSONObject x = new JSONObject(true);
		x.put("caipu_id", c.getString("id"));
		x.put("uid", user.getString("uid"));
		x.put("content", q.s("content"));
		x.put("create_time", q.now());
		State.add(q.st.comments, x);
		return Req.ok("评论成功");
	}

	/** 404: 美食巡捕 sign-up (item_name carries the chosen date). */
	static JSONObject signUp(Req q) {
		JSONObject user = q.user("uname");
		if (user == null) {
			return Req.reply("1", "请先登录");
		}
		if (q.s("name").trim().isEmpty() || q.s("phone").trim().isEmpty()) {
			return Req.reply("2", "请填写姓名和电话");
		}
		JSONObject x = new JSONObject(true);
		x.put("uid", user.getString("uid"));
		x.put("name", q.s("name"));
		x.put("phone", q.s("phone"));
		x.put("item_name", q.s("item_name"));
		x.put("message", q.s("message"));
		x.put("time", q.now());
		State.add(q.st.signups, x);
		return Req.ok("报名成功");
	}
}
