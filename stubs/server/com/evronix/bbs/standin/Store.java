// Part of the stand-in server for the app's API (see StandInServer).
package com.evronix.bbs.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's data, all in memory: users, sessions, the SMS outbox, uploaded files, and
 * the seeded data that the app cannot create (seed.json). Guarded by its own lock: the server
 * runs every call inside synchronized (store); readers from other threads do the same.
 */
public class Store {
	/** Where seed.json is found when it is not on the class path (relative to the project root). */
	static final String SEED_FILE = "stubs/server/com/evronix/bbs/standin/seed.json";

	public final String baseUrl;
	/** seed.json, with "${base}" replaced by baseUrl. */
	public final JsonObject seed;

	public final Map<Long, User> users = new LinkedHashMap<Long, User>();
	public final Map<String, User> usersByPhone = new HashMap<String, User>();
	/** Third-party identities, "type:openid" (type qq, wx or sina) to user id. */
	public final Map<String, Long> thirdParty = new HashMap<String, Long>();
	/** Live sessions: user_uuid (the user_token the login answered) to user id. */
	public final Map<String, Long> sessions = new HashMap<String, Long>();
	/** The session each device (form field device_id) logged in with last. */
	public final Map<String, String> deviceSessions = new HashMap<String, String>();
	/** SMS codes sent and not yet used, by phone: what the user would read on her phone. */
	public final Map<String, String> outbox = new HashMap<String, String>();
	/** Uploaded files by their path under the base URL ("/files/ID/NAME"). */
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();
	/** WeChat access tokens handed out, to the openid they stand for. */
	public final Map<String, String> wxTokens = new HashMap<String, String>();
	/** Statistics records that the app posted (form field log). */
	public final List<JsonElement> analytics = new ArrayList<JsonElement>();

	/**
	 * The data that the app's users make, by table ("posts", "comments", "circle_members",
	 * "questions", "messages", "notices", ...): rows are JSON objects whose fields are named as the
	 * app reads them. Each area's Api class says which rows it keeps.
	 */
	public final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();

	private long lastId = 1000;
	private final SecureRandom random = new SecureRandom();

	public Store(String baseUrl) {
		this.baseUrl = baseUrl;
		this.seed = JsonParser.parseString(readSeed().replace("${base}", baseUrl)).getAsJsonObject();
	}

	private static String readSeed() {
		try {
			InputStream in = Store.class.getResourceAsStream("seed.json");
			if (in != null) {
				try {
					return new String(in.readAllBytes(), StandardCharsets.UTF_8);
				} finally {
					in.close();
				}
			}
			File f = new File(SEED_FILE);
			if (!f.exists()) {
				f = new File(System.getProperty("user.dir"), SEED_FILE);
			}
			return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server: cannot read " + SEED_FILE
					+ " (run from the project root)", e);
		}
	}

	/** A seeded list, e.g. "circles"; an empty array when the seed has none. */
	public JsonArray seedList(String key) {
		JsonElement e = seed.get(key);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
	}

	/** The rows of a table, made empty on first use. */
	public List<JsonObject> table(String name) {
		List<JsonObject> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<JsonObject>();
			tables.put(name, rows);
		}
		return rows;
	}

	/** The first row of a table whose field key holds value, or null. */
	public JsonObject find(String table, String key, long value) {
		for (JsonObject row : table(table)) {
			JsonElement e = row.get(key);
			if (e != null && !e.isJsonNull() && e.getAsLong() == value) {
				return row;
			}
		}
		return null;
	}

	/** The first row of a seeded list whose field key holds value, or null. */
	public JsonObject findSeed(String list, String key, long value) {
		for (JsonElement e : seedList(list)) {
			JsonElement v = e.getAsJsonObject().get(key);
			if (v != null && !v.isJsonNull() && v.getAsLong() == value) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/**
	 * A notice for a user (NotificationBean's fields): type 1 a post, 3 a question, 4/5 a forwarded
	 * post; is_view 1 while unread. A comment, a reply, a like, a follow or an adopted answer makes one.
	 */
	public JsonObject addNotice(long toUserId, int type, String title, String content, long postId) {
		JsonObject n = new JsonObject();
		n.addProperty("notice_id", newId());
		n.addProperty("user_id", toUserId);
		n.addProperty("type", type);
		n.addProperty("title", title);
		n.addProperty("content", content);
		n.addProperty("create_at", now());
		n.addProperty("post_id", postId);
		n.addProperty("is_view", 1);
		table("notices").add(n);
		return n;
	}

	/** A new id, unique in this store (users, and whatever else needs one). */
	public long newId() {
		return ++lastId;
	}

	/** The absolute URL of a path on this server. */
	public String url(String path) {
		return baseUrl + path;
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public User addUser(String phone, String password, String nickname) {
		User u = new User(newId(), now());
		u.phone = phone;
		u.password = password;
		u.nickname = nickname;
		users.put(u.id, u);
		if (phone != null) {
			usersByPhone.put(phone, u);
		}
		return u;
	}

	/** Gives u a phone number (and the password that goes with it). */
	public void bindPhone(User u, String phone, String password) {
		u.phone = phone;
		u.password = password;
		usersByPhone.put(phone, u);
	}

	/** Starts a session of u on a device and returns its user_uuid (the user_token). */
	public String startSession(User u, String deviceId) {
		String uuid = UUID.randomUUID().toString().replace("-", "");
		sessions.put(uuid, u.id);
		String old = deviceSessions.put(deviceId, uuid);
		if (old != null) {
			sessions.remove(old);
		}
		return uuid;
	}

	/** Ends the session named by uuid, and the device's session. */
	public void endSession(String uuid, String deviceId) {
		if (uuid != null && uuid.length() > 0) {
			sessions.remove(uuid);
		}
		String own = deviceSessions.remove(deviceId);
		if (own != null) {
			sessions.remove(own);
		}
	}

	/** See Call: the user of a user_uuid, else of the device, else of user_id with its token. */
	public User sessionUser(String uuid, String deviceId, long userId, String userToken) {
		Long id = uuid.length() > 0 ? sessions.get(uuid) : null;
		if (id == null) {
			String own = deviceSessions.get(deviceId);
			id = own == null ? null : sessions.get(own);
		}
		return id != null ? users.get(id) : tokenUser(userId, userToken);
	}

	/** The user userId when userToken is a live session of hers, else null. */
	public User tokenUser(long userId, String userToken) {
		Long id = sessions.get(userToken);
		return id != null && id.longValue() == userId ? users.get(id) : null;
	}

	/** Makes a 6-digit code for phone and puts it in the outbox. */
	public String sendCode(String phone) {
		String code = String.valueOf(100000 + random.nextInt(900000));
		outbox.put(phone, code);
		System.out.println("stand-in server: SMS to " + phone + ": " + code);
		return code;
	}

	/** True when code is the one sent to phone; the code is then used up. */
	public boolean useCode(String phone, String code) {
		String sent = outbox.get(phone);
		if (sent == null || !sent.equals(code.trim())) {
			return false;
		}
		outbox.remove(phone);
		return true;
	}
}
