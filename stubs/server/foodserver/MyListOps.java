// Replacement of the app's backend server: a user's own lists (collections, comments) and their removal,
// por 711, 721, 731, 741, 751, 761, 771.
package foodserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MyListOps {
	/** rows per page n (0-based) */
	static final int PAGE = 10;

	static void register(Map<String, FoodServer.Op> ops) {
		ops.put("711", MyListOps::shifuCollects);
		ops.put("721", MyListOps::caipuCollects);
		ops.put("731", q -> comments(q, true, true));
		ops.put("741", q -> comments(q, true, false));
		ops.put("751", q -> comments(q, false, true));
		ops.put("761", MyListOps::uncollect);
		ops.put("771", MyListOps::deleteComment);
	}

	/** The items the user collected of a kind, last collected first. */
	private static List<JSONObject> collected(Req q, JSONObject user, String kind, List<JSONObject> items) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = q.st.collects.size() - 1; i >= 0; i--) {
			JSONObject c = q.st.collects.get(i);
			if (c.getString("kind").equals(kind) && c.getString("uid").equals(user.getString("uid"))) {
				JSONObject item = State.byId(items, c.getString("id"));
				if (item != null) {
					out.add(item);
				}
			}
		}
		return Req.page(out, q.i("n", 0) * PAGE, PAGE);
	}

	/** 711: TuiJian_ShiFu_list_Vo of the collected restaurants (with juli from lon/lat and xg). */
	static JSONObject shifuCollects(Req q) {
		JSONObject user = q.user("uname");
		if (user == null) {
			return Req.reply("1", "请先登录");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject r : collected(q, user, "shifu", q.st.restaurants)) {
			rows.add(ShifuOps.row(q, r));
		}
		JSONObject o = rows.isEmpty() ? Req.reply("2", "暂无收藏的食府") : Req.ok("获取收藏成功");
		o.put("json", rows);
		return o;
	}

	/** 721: SousuoList of the collected recipes, under json. */
	static JSONObject caipuCollects(Req q) {
		JSONObject user = q.user("uname");
		if (user == null) {
			return Req.reply("1", "请先登录");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject c : collected(q, user, "caipu", q.st.recipes)) {
			rows.add(CaipuOps.part(q.st, c));
		}
		JSONObject o = rows.isEmpty() ? Req.reply("2", "暂无收藏的菜谱") : Req.ok("获取收藏成功");
		o.put("json", rows);
		return o;
	}

	/** 731 / 741 / 751: PingLun_list, the user's reviews (comment_type "1") and recipe comments ("2"), newest first. */
	static JSONObject comments(Req q, boolean reviews, boolean recipeComments) {
		JSONObject user = q.user("uname");
		if (user == null) {
			return Req.reply("1", "请先登录");
		}
		String uid = user.getString("uid");
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (JSONObject x : reviews ? q.st.reviews : new ArrayList<JSONObject>()) {
			JSONObject r = State.byId(q.st.restaurants, x.getString("shifu_id"));
			if (x.getString("uid").equals(uid) && r != null) {
				JSONObject o = pingLun(x, "1", r.getString("rest_name"));
				o.put("comment_level", x.getString("wuxing"));
				o.put("per_consumption", Req.str(x, "dp_rj"));
				all.add(o);
			}
		}
		for (JSONObject x : recipeComments ? q.st.comments : new ArrayList<JSONObject>()) {
			JSONObject c = State.byId(q.st.recipes, x.getString("caipu_id"));
			if (x.getString("uid").equals(uid) && c != null) {
				all.add(pingLun(x, "2", c.getString("menu_name")));
			}
		}
		all.sort(Comparator.comparing((JSONObject o) -> o.getString("update_time")).reversed());
		List<JSONObject> rows = Req.page(all, q.i("n", 0) * PAGE, PAGE);
		JSONObject o = rows.isEmpty() ? Req.reply("2", "暂无评论") : Req.ok("获取评论成功");
		o.put("json", rows);
		return o;
	}

	private static JSONObject pingLun(JSONObject x, String type, String name) {
		JSONObject o = new JSONObject(true);
		o.put("id", x.getString("id"));
		o.put("comment_type", type);
		o.put("name", name);
		o.put("content", x.getString("content"));
		o.put("update_time", x.getString("create_time"));
		return o;
	}

	/** 761: type "1" restaurant, "2" recipe; removes the user's collection of id (collection - 1). */
	static JSONObject uncollect(Req q) {
		JSONObject user = q.user("uname");
		if (user == null) {
			return Req.reply("1", "请先登录");
		}
		String kind = "1".equals(q.s("type")) ? "shifu" : "2".equals(q.s("type")) ? "caipu" : "";
		JSONObject c = q.st.find(q.st.collects, kind, q.s("id"), user.getString("uid"));
		if (c == null) {
			return Req.reply("2", "没有这条收藏");
		}
		q.st.collects.remove(c);
		JSONObject item = State.byId("shifu".equals(kind) ? q.st.restaurants : q.st.recipes, q.s("id"));
		if (item != null) {
			item.put("collection", Math.max(0, Req.num(item, "collection") - 1));
		}
		return Req.ok("删除成功");
	}

	/** 771: deletes the user's own review (comment_type "1") or recipe comment (other types). */
	static JSONObject deleteComment(Req q) {
		JSONObject user = q.user("uname");
		if (user == null) {
			return Req.reply("1", "请先登录");
		}
		List<JSONObject> list = "1".equals(q.s("comment_type")) ? q.st.reviews : q.st.comments;
		JSONObject x = State.byId(list, q.s("id"));
		if (x == null || !x.getString("uid").equals(user.getString("uid"))) {
			return Req.reply("2", "没有这条评论");
		}
		list.remove(x);
		return Req.ok("删除成功");
	}
}
