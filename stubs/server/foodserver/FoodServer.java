// Replacement of the app's backend server: a JDK HttpServer on 127.0.0.1 serving the API (POST /app/,
// dispatched on the form field "por"), the images the data names and the upgrade download.
package foodserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class FoodServer {
	/** One API operation: computes the reply from the request and the state. */
	public interface Op {
		JSONObject run(Req q);
	}

	private static final String DATA = "stubs/server/data/";
	private static final Map<String, Op> OPS = new HashMap<String, Op>();
	static {
		ProgramOps.register(OPS);
		ShifuOps.register(OPS);
		CaipuOps.register(OPS);
		YouhuiOps.register(OPS);
		AccountOps.register(OPS);
		MyListOps.register(OPS);
		PrizeOps.register(OPS);
	}

	private static HttpServer server;
	private static String base;
	private static State state;

	/** Starts the server once (later calls return the same address) and points the app at it. */
	public static synchronized String start() {
		if (server == null) {
			if (state == null) {
				state = State.load();
			}
			// created from a daemon thread, so the server's own threads don't keep the JVM alive
			Thread t = new Thread(() -> {
				try {
					server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
					server.createContext("/", FoodServer::handle);
					server.setExecutor(Executors.newCachedThreadPool(r -> {
						Thread w = new Thread(r, "food-server");
						w.setDaemon(true);
						return w;
					}));
					server.start();
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
			});
			t.setDaemon(true);
			t.start();
			try {
				t.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			base = "http://127.0.0.1:" + server.getAddress().getPort();
		}
		System.setProperty("food.weburl", base);
		System.setProperty("food.imgurl", base);
		return base;
	}

	/** Forgets everything requests did: the state is read again from the seed file. */
	public static synchronized void reset() {
		state = State.load();
	}

	public static synchronized State state() {
		if (state == null) {
			state = State.load();
		}
		return state;
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if ("POST".equals(ex.getRequestMethod()) && path.equals("/app/")) {
				String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				send(ex, 200, "application/json; charset=utf-8", api(body).getBytes(StandardCharsets.UTF_8));
			} else if ("GET".equals(ex.getRequestMethod()) && namedDownload(path)) {
				send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(Paths.get(DATA + "upgrade.apk")));
			} else if ("GET".equals(ex.getRequestMethod()) && namedImages().contains(path)) {
				String file = path.equals(state().lottery.getString("andr_lbimg")) || path.equals(state().lottery.getString("bimg"))
						? "wheel.png" : "placeholder.png";
				send(ex, 200, "image/png", Files.readAllBytes(Paths.get(DATA + file)));
			} else {
				send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	static String api(String body) {
		synchronized (FoodServer.class) {
			Req q = new Req(body, state(), base);
			Op op = OPS.get(q.s("por"));
			JSONObject reply = op == null ? Req.reply("1", "未知的请求：" + q.s("por")) : op.run(q);
			return JSON.toJSONString(reply);
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static synchronized boolean namedDownload(String path) {
		for (JSONObject v : state().versions) {
			if (path.equals(v.getString("url"))) {
				return true;
			}
		}
		return false;
	}

	/** Every path in the data that names a picture ("/....jpg|png|gif"). */
	private static synchronized Set<String> namedImages() {
		Set<String> out = new HashSet<String>();
		State s = state();
		for (Object o : new Object[] { s.programs, s.restaurants, s.recipes, s.deals, s.prizes, s.lottery }) {
			collect(o, out);
		}
		return out;
	}

	private static void collect(Object o, Set<String> out) {
		if (o instanceof Map) {
			for (Object v : ((Map<?, ?>) o).values()) {
				collect(v, out);
			}
		} else if (o instanceof Collection) {
			for (Object v : (Collection<?>) o) {
				collect(v, out);
			}
		} else if (o instanceof String) {
			String s = (String) o;
			if (s.startsWith("/") && s.matches(".*\\.(jpg|jpeg|png|gif)")) {
				out.add(s);
			}
		}
	}
}
