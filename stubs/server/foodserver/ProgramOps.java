// Replacement of the app's backend server: 节目 (programmes and their video segments), por 100-103 and 607.
package foodserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public class ProgramOps {
	static void register(Map<String, FoodServer.Op> ops) {
		ops.put("100", ProgramOps::index);
		ops.put("101", ProgramOps::detail);
		ops.put("102", ProgramOps::youMayLike);
		ops.put("103", ProgramOps::ofMonth);
		ops.put("607", ProgramOps::like);
	}

	private static int year(JSONObject p) {
		return Integer.parseInt(p.getString("air_date").substring(0, 4));
	}

	private static int month(JSONObject p) {
		return Integer.parseInt(p.getString("air_date").substring(5, 7));
	}

	/** FirstProgramListVo: date = [{year, month:"m1,m2,.."}] oldest year first; list = the newest month's programmes. */
	static JSONObject index(Req q) {
		TreeMap<Integer, TreeSet<Integer>> months = new TreeMap<Integer, TreeSet<Integer>>();
		for (JSONObject p : q.st.programs) {
			months.computeIfAbsent(year(p), y -> new TreeSet<Integer>()).add(month(p));
		}
		if (months.isEmpty()) {
			JSONObject r = Req.reply("2", "暂无节目");
			r.put("date", new ArrayList<Object>());
			return r;
		}
		List<JSONObject> date = new ArrayList<JSONObject>();
		for (Map.Entry<Integer, TreeSet<Integer>> e : months.entrySet()) {
			JSONObject d = new JSONObject(true);
			d.put("year", String.valueOf(e.getKey()));
			StringBuilder m = new StringBuilder();
			for (int x : e.getValue()) {
				m.append(m.length() == 0 ? "" : ",").append(x);
			}
			d.put("month", m.toString());
			date.add(d);
		}
		JSONObject r = Req.ok("获取节目成功");
		r.put("date", date);
		r.put("list", programs(q, months.lastKey(), months.lastEntry().getValue().last()));
		return r;
	}

	/** FirstProgramListVo.list for year and month (as the index sent them). */
	static JSONObject ofMonth(Req q) {
		List<JSONObject> list = programs(q, q.i("year", 0), q.i("month", 0));
		JSONObject r = list.isEmpty() ? Req.reply("2", "该月暂无节目") : Req.ok("获取节目成功");
		r.put("list", list);
		return r;
	}

	private static List<JSONObject> programs(Req q, int year, int month) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject p : q.st.programs) {
			if (year(p) == year && month(p) == month) {
				out.add(programVo(p));
			}
		}
		out.sort(Comparator.comparing((JSONObject o) -> o.getString("air_date")).reversed());
		return out;
	}

	/** ProgramVo as the programme grid shows it (no sequence: the first segment plays). */
	static JSONObject programVo(JSONObject p) {
		JSONObject o = Req.pick(p, "id", "program_name", "air_date", "uploadedfile");
		o.put("trailer", Req.num(p, "trailer"));
		return o;
	}

	/** Program_Video_Vo: jiemu (ProgramXiangQingVo) and every segment in order (VideoVo); counts a play. */
	static JSONObject detail(Req q) {
		JSONObject p = State.byId(q.st.programs, q.s("programId"));
		if (p == null) {
			JSONObject r = Req.reply("2", "节目不存在");
			JSONObject jiemu = new JSONObject(true);
			jiemu.put("jiemu_id", q.s("programId"));
			jiemu.put("program_name", "");
			jiemu.put("heart", "0");
			r.put("jiemu", jiemu);
			r.put("list", new ArrayList<Object>());
			return r;
		}
		p.put("bofang", Req.num(p, "bofang") + 1);
		JSONObject jiemu = new JSONObject(true);
		jiemu.put("jiemu_id", p.getString("id"));
		jiemu.put("program_name", p.getString("program_name"));
		jiemu.put("air_date", p.getString("air_date"));
		jiemu.put("bofang", "播放" + p.getIntValue("bofang") + "次");
		jiemu.put("heart", String.valueOf(Req.num(p, "heart")));
		jiemu.put("introduction", Req.str(p, "introduction"));
		jiemu.put("uri", Req.str(p, "uri"));
		List<JSONObject> list = new ArrayList<JSONObject>();
		int seq = 0;
		for (JSONObject s : segments(p)) {
			seq++;
			JSONObject v = Req.pick(s, "shipin_id", "shipin_tu", "type");
			v.put("sequence", String.valueOf(seq));
			v.put("path", q.base + s.getString("path"));
			if ("1".equals(s.getString("type"))) {
				JSONObject r = State.byId(q.st.restaurants, s.getString("shifu_id"));
				v.put("shifu_id", s.getString("shifu_id"));
				v.put("rest_name", r == null ? "" : r.getString("rest_name"));
				v.put("recommend_item", Req.str(s, "recommend_item"));
				v.put("recommend_reason", Req.str(s, "recommend_reason"));
			} else {
				JSONObject c = State.byId(q.st.recipes, s.getString("caipu_id"));
				v.put("caipu_id", s.getString("caipu_id"));
				v.put("menu_name", c == null ? "" : c.getString("menu_name"));
				v.put("kitchener", c == null ? "" : c.getString("kitchener"));
				v.put("caixi", c == null ? "" : c.getString("cuisine_id"));
				v.put("caipin", Req.str(s, "caipin"));
				v.put("recommend_reason1", Req.str(s, "recommend_reason1"));
			}
			list.add(v);
		}
		JSONObject r = Req.ok("获取节目成功");
		r.put("sequence", q.s("sequence"));
		r.put("jiemu", jiemu);
		r.put("list", list);
		return r;
	}

	static List<JSONObject> segments(JSONObject p) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		if (p.getJSONArray("segments") != null) {
			for (int i = 0; i < p.getJSONArray("segments").size(); i++) {
				out.add(p.getJSONArray("segments").getJSONObject(i));
			}
		}
		return out;
	}

	/** ILike_list_Vo: the most liked programmes (ILikeVo rows). */
	static JSONObject youMayLike(Req q) {
		List<JSONObject> all = new ArrayList<JSONObject>(q.st.programs);
		all.sort(Comparator.comparingInt((JSONObject p) -> Req.num(p, "heart")).reversed());
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject p : Req.page(all, 0, 6)) {
			JSONObject o = programVo(p);
			o.put("introduction", Req.str(p, "introduction"));
			o.put("heart", String.valueOf(Req.num(p, "heart")));
			out.add(o);
		}
		JSONObject r = out.isEmpty() ? Req.reply("2", "暂无推荐节目") : Req.ok("获取推荐成功");
		r.put("xihuan", out);
		return r;
	}

	/** 607: like a programme (once per user). */
	static JSONObject like(Req q) {
		return like(q, q.st.programs, "program", "节目");
	}

	/** Likes of 食府, 菜谱 and 节目 work alike: once per user and item; heart + 1. */
	static JSONObject like(Req q, List<JSONObject> items, String kind, String what) {
		return Req.mark(q, q.st.likes, "heart", items, kind, what, "您已经赞过了", "点赞成功");
	}
}
