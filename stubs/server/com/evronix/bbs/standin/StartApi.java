// Part of the stand-in server for the app's API (see StandInServer).
package com.evronix.bbs.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The app's start: start_up (StartInfoRequest, read by SplashActivity), get_circle_all_cate
 * (CicleTypeRequest: the circle categories) and updateApp (AppVersionRequest, UpdateService's
 * check for a newer version: the seeded release).
 */
class StartApi {

	static void register(StandInServer s) {
		s.method("start_up", StartApi::startUp);
		s.method("get_circle_all_cate", StartApi::circleCategories);
		s.method("updateApp", StartApi::appVersion);
	}

	/**
	 * start_up: the seeded start configuration and the caller's login state (is_login, status,
	 * user_info.user_id). app_cache_secret is a digest of the rest of the answer, so the app's
	 * cached copy is used only while nothing in it has changed.
	 */
	private static Object startUp(Call c) {
		JsonObject data = c.store.seed.getAsJsonObject("start_up").deepCopy();
		data.addProperty("code", 0);
		data.addProperty("is_login", c.user != null ? 1 : 0);
		data.addProperty("status", c.user != null ? c.user.status : 0);
		JsonObject info = new JsonObject();
		info.addProperty("user_id", c.user != null ? c.user.id : 0);
		data.add("user_info", info);
		data.addProperty("app_cache_secret", md5Json(data));
		return data;
	}

	/** get_circle_all_cate: cate_data, the seeded categories {category_id, category_name}. */
	private static Object circleCategories(Call c) {
		JsonArray cates = new JsonArray();
		for (JsonElement e : c.store.seedList("circle_categories")) {
			JsonObject seed = e.getAsJsonObject();
			JsonObject cate = new JsonObject();
			cate.add("category_id", seed.get("category_id"));
			cate.add("category_name", seed.get("category_name"));
			cates.add(cate);
		}
		return Call.obj("cate_data", cates);
	}

	/** updateApp {channel_id}: the latest release {version_code, update_infor [..], appStoreUrl}. */
	private static Object appVersion(Call c) {
		return c.store.seed.getAsJsonObject("app_version").deepCopy();
	}

	/** The md5 of o as JSON: the app_cache_secret digests. */
	static String md5Json(Object o) {
		return md5(StandInServer.GSON.toJson(o));
	}

	static String md5(String text) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
