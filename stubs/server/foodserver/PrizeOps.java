// Replacement of the app's backend server: 幸运转盘 (draws, winners, prize claims) and my prizes,
// por 701-703, 1201-1203.
package foodserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrizeOps {
	static void register(Map<String, FoodServer.Op> ops) {
		ops.put("701", PrizeOps::myPrizes);
		ops.put("702", PrizeOps::myPrize);
		ops.put("703", PrizeOps::address);
		ops.put("1201", PrizeOps::winners);
		ops.put("1202", PrizeOps::draw);
		ops.put("1203", PrizeOps::claim);
	}

	/** One draw per user per day (the day of the state's clock). */
	static boolean canDraw(Req q, JSONObject user) {
		if (user == null) {
			return false;
		}
		for (JSONObject d : q.st.draws) {
			if (d.getString("uid").equals(user.getString("uid")) && d.getString("time").startsWith(q.today())) {
				return false;
			}
		}
		return true;
	}

	/** The user's wins, newest first. */
	private static List<JSONObject> winsOf(Req q, JSONObject user) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = q.st.wins.size() - 1; i >= 0; i--) {
			if (q.st.wins.get(i).getString("uid").equals(user.getString("uid"))) {
				out.add(q.st.wins.get(i));
			}
		}
		return out;
	}

	/** Prize: the win with its prize's name, level and picture, shipping state (shh_types "1" = not shipped). */
	private static JSONObject prizeVo(Req q, JSONObject w) {
		JSONObject p = State.byId(q.st.prizes, w.getString("prize_id"));
		JSONObject o = Req.pick(w, "id", "zhong_time", "shh_types", "shh_times", "yonghu", "adress", "mobile", "youbian",
				"kdgs", "dingdanhao");
		o.put("prize_name", p == null ? "" : p.getString("prize_name"));
		o.put("dengji", p == null ? "" : p.getString("dengji"));
		o.put("img", p == null ? "" : p.getString("img"));
		return o;
	}

	/** 1201: WinningInformationVo, the wheel pictures and the winners (mingdan) paged by limit1/limit2. */
	static JSONObject winners(Req q) {
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (int i = q.st.wins.size() - 1; i >= 0; i--) {
			JSONObject w = q.st.wins.get(i);
			JSONObject p = State.byId(q.st.prizes, w.getString("prize_id"));
			JSONObject o = new JSONObject(true);
			o.put("user_name", q.st.username(w.getString("uid")));
			o.put("prize_id", w.getString("prize_id"));
			o.put("prize_name", p == null ? "" : p.getString("prize_name"));
			o.put("dengji", p == null ? "" : p.getString("dengji"));
			o.put("zhong", "3");
			all.add(o);
		}
		JSONObject o = Req.ok("获取中奖名单成功");
		o.put("type", "1");
		o.put("andr_lbimg", Req.str(q.st.lottery, "andr_lbimg"));
		o.put("bimg", Req.str(q.st.lottery, "bimg"));
		o.put("mingdan", Req.page(all, q.i("limit1", 0), q.i("limit2", 5)));
		return o;
	}

	/** 1202: one draw a day; the prizes' odds decide (random from the state); json.dengji = the wheel slot. */
	static JSONObject draw(Req q) {
		JSONObject user = q.user("username");
		if (user == null) {
			return Req.reply("1", "请先登录");
		}
		if (!canDraw(q, user)) {
			return Req.reply("2", "您今天已经抽过奖了，明天再来");
		}
		double r = q.st.random.nextDouble(), sum = 0;
		JSONObject prize = null;
		for (JSONObject p : q.st.prizes) {
			sum += p.getDoubleValue("odds");
			if (r < sum) {
				prize = p;
				break;
			}
		}
		JSONObject d = new JSONObject(true);
		d.put("uid", user.getString("uid"));
		d.put("time", q.now());
		d.put("prize_id", prize == null ? "" : prize.getString("id"));
		q.st.draws.add(d);
		JSONObject json = new JSONObject(true);
		if (prize == null) {
			json.put("dengji", Req.str(q.st.lottery, "slot_none"));
			json.put("zhong", "2");
			json.put("prize_name", "");
			json.put("prize_id", "");
		} else {
			JSONObject w = new JSONObject(true);
			w.put("uid", user.getString("uid"));
			w.put("prize_id", prize.getString("id"));
			w.put("zhong_time", q.today());
			w.put("shh_types", "1");
			State.add(q.st.wins, w);
			json.put("dengji", prize.getString("dengji"));
			json.put("zhong", "3");
			json.put("prize_name", prize.getString("prize_name"));
			json.put("prize_id", prize.getString("id"));
		}
		JSONObject o = Req.ok(prize == null ? "很抱歉，您没有中奖" : "恭喜您中奖了");
		o.put("json", json);
		return o;
	}

	/** 1203: the claim details go to the user's latest win that has none yet. */
	static JSONObject claim(Req q) {
		JSONObject user = q.user("username");
		if (user == null) {
			return Req.reply("1", "请先登录");
		}
		for (JSONObject w : winsOf(q, user)) {
			if (Req.str(w, "yonghu").isEmpty()) {
				w.put("yonghu", q.s("yonghu"));
				w.put("mobile", q.s("mobile"));
				w.put("adress", q.s("address"));
				w.put("youbian", q.s("youbian"));
				w.put("claim_time", q.now());
				return Req.ok("提交成功");
			}
		}
		return Req.reply("2", "没有待领取的奖品");
	}

	/** 701: Prizes, the user's wins with the service text (kefu) and whether a draw is left today (choujiang). */
	static JSONObject myPrizes(Req q) {
		JSONObject user = q.user("uname");
		if (user == null) {
			return Req.reply("1", "请先登录");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject w : winsOf(q, user)) {
			rows.add(prizeVo(q, w));
		}
		JSONObject o = Req.ok(rows.isEmpty() ? "您还没有中奖记录" : "获取奖品成功");
		o.put("kefu", Req.str(q.st.lottery, "kefu"));
		o.put("choujiang", canDraw(q, user) ? "1" : "0");
		o.put("json", rows);
		return o;
	}

	/** 702: PrizeDetailsVo, one of the user's wins. */
	static JSONObject myPrize(Req q) {
		JSONObject user = q.user("uname");
		if (user == null) {
			return Req.reply("1", "请先登录");
		}
		for (JSONObject w : winsOf(q, user)) {
			if (w.getString("id").equals(q.s("id"))) {
				JSONObject o = Req.ok("获取奖品成功");
				o.put("json", prizeVo(q, w));
				return o;
			}
		}
		return Req.reply("2", "没有这个奖品");
	}

	/** 703: new shipping details for the user's win of that id, if it is not shipped yet. */
	static JSONObject address(Req q) {
		JSONObject user = q.user("uname");
		if (user == null) {
			return Req.reply("1", "请先登录");
		}
		for (JSONObject w : winsOf(q, user)) {
			if (w.getString("id").equals(q.s("id")) && "1".equals(w.getString("shh_types"))) {
				w.put("yonghu", q.s("yonghu"));
				w.put("adress", q.s("adress"));
				w.put("mobile", q.s("mobile"));
				w.put("youbian", q.s("youbian"));
				return Req.ok("收货信息已更新");
			}
		}
		return Req.reply("2", "没有待发货的奖品");
	}
}
