// Part of the stand-in server for the app's API (see StandInServer).
package com.evronix.bbs.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

/**
 * What the server answers besides API calls: uploads (HttpUtil.fileUpdate), uploaded files,
 * images, WeChat's token and user info, Weibo's user info (UsersAPI), the mine page (/user/index)
 * and plain HTML5 pages.
 */
class WebApi {
	/** A 1x1 grey PNG, served for every /img/ path. */
	private static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4c+YMAATMAmU5mmUsAAAAAElFTkSuQmCC");

	/**
	 * Keeps the multipart part "file" and returns its URL, as HttpUtil.fileUpdate reads it (plain
	 * text); null when the body has no such part.
	 */
	static String upload(Store store, String contentType, byte[] body) {
		int b = contentType.indexOf("boundary=");
		if (b < 0) {
			return null;
		}
		String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delim, 0);
		while (start >= 0) {
			int headStart = start + delim.length + 2; // past the CRLF
			int next = indexOf(body, delim, headStart);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
			if (headEnd > 0 && headEnd < next) {
				String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
				if (head.matches("(?is).*name=\"file\".*")) {
					String name = "file";
					int fn = head.indexOf("filename=\"");
					if (fn >= 0) {
						name = head.substring(fn + 10, head.indexOf('"', fn + 10));
					}
					byte[] bytes = Arrays.copyOfRange(body, headEnd + 4, next - 2);
					synchronized (store) {
						String path = "/files/" + store.newId() + "/" + name;
						store.files.put(path, bytes);
						return store.url(path);
					}
				}
			}
			start = next;
		}
		return null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	static void get(Store store, HttpExchange ex, String path, Map<String, String> q) throws IOException {
		if (path.startsWith("/files/")) {
			byte[] bytes;
			synchronized (store) {
				bytes = store.files.get(path);
			}
			if (bytes == null) {
				StandInServer.reply(ex, 404, "text/plain; charset=utf-8", "no such file");
			} else {
				String type = URLConnection.guessContentTypeFromName(path);
				StandInServer.reply(ex, 200, type == null ? "application/octet-stream" : type, bytes);
			}
		} else if (path.startsWith("/img/")) {
			StandInServer.reply(ex, 200, "image/png", PNG);
		} else if (path.equals("/sns/oauth2/access_token")) {
			json(ex, wxToken(store, q));
		} else if (path.equals("/sns/userinfo")) {
			json(ex, wxUserInfo(store, q));
		} else if (path.equals("/2/users/show.json")) {
			json(ex, weiboUser(store, q));
		} else if (path.equals("/user/index")) {
			StandInServer.reply(ex, 200, "text/html; charset=utf-8", userPage(store, q.get("person_id")));
		} else {
			String p = path.replace("&", "&amp;").replace("<", "&lt;");
			StandInServer.reply(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head>"
					+ "<meta charset=\"utf-8\"><title>" + p + "</title></head><body><h1>" + p
					+ "</h1><p>Page of the stand-in server.</p></body></html>");
		}
	}

	/**
	 * The mine page: the user's nickname and gold, and a link to each part that the page opens
	 * through the app's script interface (InJavaScriptLocalObj).
	 */
	private static String userPage(Store store, String personId) {
		User u;
		synchronized (store) {
			u = personId != null && personId.matches("\\d+") ? store.users.get(Long.parseLong(personId)) : null;
		}
		if (u == null) {
			return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>我的</title></head>"
					+ "<body><p>没有这个用户</p></body></html>";
		}
		String name = String.valueOf(u.nickname).replace("&", "&amp;").replace("<", "&lt;");
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>我的</title></head><body>"
				+ "<h1>" + name + "</h1><p>金币：" + u.credit + "</p><ul>"
				+ "<li><a href=\"javascript:window.local_obj.goldSign()\">每日签到</a></li>"
				+ "<li><a href=\"javascript:window.local_obj.openCircles()\">我的圈子</a></li>"
				+ "<li><input id=\"order\" placeholder=\"订单号\"> <a href=\"javascript:"
				+ "window.local_obj.wxPay(Number(document.getElementById('order').value))\">微信支付</a></li>"
				+ "<li><a href=\"javascript:window.local_obj.modifyPassword()\">修改密码</a></li>"
				+ "<li><a href=\"javascript:window.local_obj.callPhone()\">联系客服</a></li>"
				+ "<li><a href=\"javascript:window.local_obj.taobaoLogin()\">淘宝授权</a></li>"
				+ "<li><a href=\"javascript:window.local_obj.openSetting()\">设置</a></li>"
				+ "</ul></body></html>";
	}

	private static void json(HttpExchange ex, Object answer) throws IOException {
		StandInServer.reply(ex, 200, "application/json; charset=utf-8", StandInServer.GSON.toJson(answer));
	}

	/** WeChat: trades an authorization code for a token; the same code gives the same openid. */
	private static Object wxToken(Store store, Map<String, String> q) {
		String code = q.get("code");
		if (code == null || code.length() == 0) {
			return Call.obj("errcode", 40029, "errmsg", "invalid code");
		}
		String openid = "o" + UUID.nameUUIDFromBytes(("wx-openid:" + code).getBytes(StandardCharsets.UTF_8))
				.toString().replace("-", "").substring(0, 27);
		String token = UUID.randomUUID().toString().replace("-", "");
		synchronized (store) {
			store.wxTokens.put(token, openid);
		}
		return Call.obj("access_token", token, "expires_in", 7200, "refresh_token",
				UUID.randomUUID().toString().replace("-", ""), "openid", openid, "scope",
				"snsapi_userinfo", "unionid", "u" + openid.substring(1));
	}

	/** WeChat: the user of a token that wxToken handed out. */
	private static Object wxUserInfo(Store store, Map<String, String> q) {
		String openid;
		synchronized (store) {
			// Tokens stay in wxTokens for as long as the store lives, although wxToken announces
			// expires_in 7200. WeChat refuses a token once it has expired.
			openid = store.wxTokens.get(String.valueOf(q.get("access_token")));
		}
		if (openid == null || !openid.equals(q.get("openid"))) {
			return Call.obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid");
		}
		// The nickname is built from the openid, and sex, province and city are fixed values.
		// WeChat answers with the account's own profile instead.
		return Call.obj("openid", openid, "nickname", "微信用户" + openid.substring(openid.length() - 4),
				"sex", 2, "province", "", "city", "", "country", "CN", "headimgurl",
				store.url("/img/wx-" + openid + ".png"), "privilege", new String[0], "unionid",
				"u" + openid.substring(1));
	}

	/** Weibo users/show: the user named by uid. */
	private static Object weiboUser(Store store, Map<String, String> q) {
		String uid = q.get("uid");
		// Weibo checks that access_token is valid for the uid. Here any non-empty token passes,
		// the user is made up from uid alone, and only a few of the user fields are returned.
		if (q.get("access_token") == null || q.get("access_token").length() == 0 || uid == null) {
			return Call.obj("error", "invalid_access_token", "error_code", 21332, "request",
					"/2/users/show.json");
		}
		return Call.obj("id", Long.parseLong(uid), "idstr", uid, "screen_name", "微博用户" + uid,
				"name", "微博用户" + uid, "profile_image_url", store.url("/img/weibo-" + uid + ".png"));
	}
}
