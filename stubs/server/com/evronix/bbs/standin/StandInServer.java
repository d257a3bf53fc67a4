// Part of the stand-in server for the app's API: a small working replacement for the server.
package com.evronix.bbs.standin;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The stand-in for the app's API server, on loopback. HttpUtil sends every URL here when the
 * System property bbs.server holds baseUrl().
 *
 * - A form POST to any path is an API call: the form field "method" (or the query's) picks the
 *   Api registered under that name; the reply is {"code", "msg", "data"}: code 0 on success, 305
 *   when the call needs a logged-in user, another code with msg when refused.
 * - POST .../upload (multipart, part "file") and the GETs (WeChat, Weibo, files, images, HTML
 *   pages) are answered by WebApi.
 *
 * Methods are registered by area classes (AccountApi, StartApi, ...): to add an area, write a
 * class with a static register(StandInServer) and call it from registerAll.
 *
 * Alone: StandInServer.main, e.g. "java ... com.evronix.bbs.standin.StandInServer 8123" from the
 * project root (for seed.json); it prints its address.
 */
public class StandInServer {
	private final HttpServer http;
	private final ExecutorService executor;
	private final String baseUrl;
	private final Map<String, Api> methods = new HashMap<String, Api>();
	/** The one Gson of the stand-in server (replies, digests, JSON trees). */
	static final Gson GSON = new Gson();
	private volatile Store store;

	private static void registerAll(StandInServer s) {
		AccountApi.register(s);
		PostApi.register(s);
		QuestionApi.register(s);
		FindApi.register(s);
		HomeApi.register(s);
		StartApi.register(s);
		MessageApi.register(s);
		UserApi.register(s);
		SearchApi.register(s);
		CircleApi.register(s);
		GoodsApi.register(s);
	}

	private StandInServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
		store = new Store(baseUrl);
		registerAll(this);
		executor = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "stand-in-server");
				t.setDaemon(true);
				return t;
			}
		});
		http.setExecutor(executor);
		http.createContext("/", this::serve);
		http.start();
	}

	/** Starts a server on a free loopback port. */
	public static StandInServer start() {
		return start(0);
	}

	public static StandInServer start(int port) {
		try {
			return new StandInServer(port);
		} catch (IOException e) {
			throw new IllegalStateException("stand-in server cannot start", e);
		}
	}

	/** e.g. "http://127.0.0.1:8123", the value for the bbs.server property. */
	public String baseUrl() {
		return baseUrl;
	}

	public Store store() {
		return store;
	}

	/** Drops all data and starts again from the seed. */
	public void reset() {
		store = new Store(baseUrl);
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	/** Registers an API method under its name (BaseRequest.getApiMethodName). */
	public void method(String name, Api api) {
		methods.put(name, api);
	}

	public static void main(String[] args) throws InterruptedException {
		StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("Stand-in server at " + s.baseUrl() + " (run the app with -Dbbs.server="
				+ s.baseUrl() + ")");
		new CountDownLatch(1).await();
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String query = ex.getRequestURI().getRawQuery();
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if ("POST".equals(ex.getRequestMethod()) && type != null
					&& type.startsWith("multipart/form-data")) {
				String url = WebApi.upload(store, type, body);
				reply(ex, url == null ? 400 : 200, "text/plain; charset=utf-8",
						url == null ? "no file part" : url);
			} else if ("POST".equals(ex.getRequestMethod())) {
				Map<String, String> form = parseForm(query);
				form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
				reply(ex, 200, "application/json; charset=utf-8", call(path, form));
			} else {
				WebApi.get(store, ex, path, parseForm(query));
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				reply(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
			} catch (IOException ignored) {
				// the answer had already begun
			}
		} finally {
			ex.close();
		}
	}

	/** Runs one API call and returns the reply's JSON. */
	String call(String path, Map<String, String> form) {
		String name = form.get("method");
		Store s = store;
		synchronized (s) {
			if (name == null && form.containsKey("log")) {
				// the app's statistics post (DataAnalysisUtil): form fields log and security
				try {
					s.analytics.add(JsonParser.parseString(form.get("log")));
				} catch (RuntimeException e) {
					s.analytics.add(new JsonPrimitive(form.get("log")));
				}
				return GSON.toJson(Call.obj("code", 0, "msg", "ok"));
			}
			Api api = name == null ? null : methods.get(name);
			if (api == null) {
				System.err.println("stand-in server: no method \"" + name + "\" (" + path + ")");
				return GSON.toJson(Call.obj("code", 1, "msg", "stand-in server has no method " + name));
			}
			Map<String, Object> reply = new LinkedHashMap<String, Object>();
			try {
				Call c = new Call(s, form);
				Object data = api.handle(c);
				reply.put("code", 0);
				reply.put("msg", c.msg);
				reply.put("data", data == null ? new LinkedHashMap<String, Object>() : data);
			} catch (Call.Refused r) {
				reply.put("code", r.code);
				reply.put("msg", r.getMessage());
				reply.put("data", Call.obj("code", r.code, "msg", r.getMessage()));
			}
			return GSON.toJson(reply);
		}
	}

	static Map<String, String> parseForm(String text) {
		Map<String, String> form = new LinkedHashMap<String, String>();
		if (text == null || text.length() == 0) {
			return form;
		}
		for (String pair : text.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return form;
	}

	static void reply(HttpExchange ex, int status, String contentType, String text) throws IOException {
		reply(ex, status, contentType, text.getBytes(StandardCharsets.UTF_8));
	}

	static void reply(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
