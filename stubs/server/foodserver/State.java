// Replacement of the app's backend server: its in-memory state, loaded from stubs/server/data/seed.json.
package foodserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Clock;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Everything the server knows. The seed file fills the data lists; what users do (accounts, likes,
 * collections, comments, codes, draws, wins) is added to the same lists, so tests can read it here.
 */
public class State {
	public static final String SEED = "stubs/server/data/seed.json";

	// 节目, each with its ordered video segments (segments[i].type "1" = 食府, "2" = 菜谱)
	public List<JSONObject> programs = new ArrayList<JSONObject>();
	// 食府 (branches share zname) and their reviews
	public List<JSONObject> restaurants = new ArrayList<JSONObject>();
	public List<JSONObject> reviews = new ArrayList<JSONObject>();
	public List<String> shifuKeywords = new ArrayList<String>();
	// 菜谱, their categories and comments
	public List<JSONObject> recipes = new ArrayList<JSONObject>();
	public List<String> categories = new ArrayList<String>();
	public List<JSONObject> comments = new ArrayList<JSONObject>();
	// 优惠: cities (districts, roads, deal kinds), sort options, deals (codes = unclaimed 活动码)
	public List<JSONObject> cities = new ArrayList<JSONObject>();
	public List<String> zhinengs = new ArrayList<String>();
	public List<JSONObject> deals = new ArrayList<JSONObject>();
	// 转盘: wheel images, service text, the slot of "no prize"; prizes with dengji and odds
	public JSONObject lottery = new JSONObject();
	public List<JSONObject> prizes = new ArrayList<JSONObject>();
	public List<JSONObject> versions = new ArrayList<JSONObject>();
	// users: uid, username (phone), password, nickname, email
	public List<JSONObject> accounts = new ArrayList<JSONObject>();
	// records made by requests (some seeded): kind+id+uid
	public List<JSONObject> likes = new ArrayList<JSONObject>();
	public List<JSONObject> collects = new ArrayList<JSONObject>();
	public List<JSONObject> wins = new ArrayList<JSONObject>();
	public List<JSONObject> draws = new ArrayList<JSONObject>();
	public List<JSONObject> dealCodes = new ArrayList<JSONObject>();
	public List<JSONObject> signups = new ArrayList<JSONObject>();
	// verification codes the server would have sent by SMS or mail: to, code, time, verified
	public List<JSONObject> sentCodes = new ArrayList<JSONObject>();

	// draws and verification codes use this; a test may seed it
	public transient Random random = new Random();
	// "today" and every time stamp come from this clock
	public transient Clock clock = Clock.systemDefaultZone();

	public static State load() {
		try {
			String text = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
			return JSON.parseObject(text, State.class);
		} catch (Exception e) {
			throw new IllegalStateException("cannot read " + SEED, e);
		}
	}

	public static JSONObject byId(List<JSONObject> list, String id) {
		for (JSONObject o : list) {
			if (o.getString("id").equals(id)) {
				return o;
			}
		}
		return null;
	}

	/** Appends the record with the next free numeric id. */
	public static JSONObject add(List<JSONObject> list, JSONObject o) {
		int max = 0;
		for (JSONObject x : list) {
			max = Math.max(max, Integer.parseInt(x.getString("id")));
		}
		o.put("id", String.valueOf(max + 1));
		list.add(o);
		return o;
	}

	/** The account whose login name (phone) or e-mail is the given text, or null. */
	public JSONObject account(String name) {
		if (name == null || name.isEmpty()) {
			return null;
		}
		for (JSONObject a : accounts) {
			if (name.equals(a.getString("username")) || name.equals(a.getString("email"))) {
				return a;
			}
		}
		return null;
	}

	public JSONObject accountByUid(String uid) {
		for (JSONObject a : accounts) {
			if (a.getString("uid").equals(uid)) {
				return a;
			}
		}
		return null;
	}

	/** The current login name of a user id: records keep the id, so renames follow. */
	public String username(String uid) {
		JSONObject a = accountByUid(uid);
		return a == null ? "" : a.getString("username");
	}

	public JSONObject find(List<JSONObject> list, String kind, String id, String uid) {
		for (JSONObject o : list) {
			if (o.getString("kind").equals(kind) && o.getString("id").equals(id) && o.getString("uid").equals(uid)) {
				return o;
			}
		}
		return null;
	}
}
