// Part of the stand-in server for the app's API (see StandInServer).
package com.evronix.bbs.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One API call as the app posted it: the form fields (BaseRequest's common fields and method),
 * the params JSON, and the user it comes from, or null.
 *
 * The user: the session named by the form's user_uuid; else the session of the device (device_id)
 * that logged in last (the app never stores a USER_UUID, so this is how its calls are known);
 * else the params user_id with a user_token that is a live session of that user.
 */
public class Call {
	public final Store store;
	public final Map<String, String> form;
	public final JsonObject params;
	public final User user;
	/** The reply's msg on success; handlers may set it (screens toast it after some calls). */
	public String msg = "操作成功";

	Call(Store store, Map<String, String> form) {
		this.store = store;
		this.form = form;
		JsonObject p = null;
		String text = form.get("params");
		if (text != null && text.trim().length() > 0) {
			JsonElement e = JsonParser.parseString(text);
			if (e.isJsonObject()) {
				p = e.getAsJsonObject();
			}
		}
		this.params = p != null ? p : new JsonObject();
		this.user = store.sessionUser(field("user_uuid"), field("device_id"), num("user_id", 0),
				str("user_token"));
	}

	/** A form field, "" when absent. */
	public String field(String name) {
		String v = form.get(name);
		return v == null ? "" : v;
	}

	/** A params value as text, "" when absent or null. */
	public String str(String key) {
		return text(params, key);
	}

	/** A field of a JSON object as text, "" when absent or null. */
	public static String text(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** A params value as a number (numbers sent as text count too), def when absent or not a number. */
	public long num(String key, long def) {
		String s = str(key).trim();
		if (s.length() == 0) {
			return def;
		}
		try {
			return (long) Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public int num(String key, int def) {
		return (int) num(key, (long) def);
	}

	/** The page of rows that params page_no (from 1) and page_size name. */
	public <T> List<T> page(List<T> rows) {
		return page(rows, num("page_no", 1), num("page_size", 20));
	}

	/** Page pageNo (from 1) of rows, pageSize rows a page (20 when it is not above 0). */
	public static <T> List<T> page(List<T> rows, int pageNo, int pageSize) {
		int size = pageSize > 0 ? pageSize : 20;
		int from = (Math.max(pageNo, 1) - 1) * size;
		return from >= rows.size() ? new ArrayList<T>()
				: new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	/** The calling user; refuses with 305 when the call comes from no logged-in user. */
	public User requireUser() {
		if (user == null) {
			throw refuse(305, "请先登录");
		}
		return user;
	}

	/** A refusal to throw: the reply then carries code and msg, also inside data. */
	public static Refused refuse(int code, String msg) {
		return new Refused(code, msg);
	}

	/** A JSON object from key, value pairs, in order. */
	public static Map<String, Object> obj(Object... keyValues) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			m.put((String) keyValues[i], keyValues[i + 1]);
		}
		return m;
	}

	public static class Refused extends RuntimeException {
		public final int code;

		Refused(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}
}
