// Part of the stand-in server for the app's API (see StandInServer).
package com.evronix.bbs.standin;

import java.util.Arrays;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Accounts: SMS codes, registration, login (by phone and by a third-party account), phone binding,
 * password reset and change, logout and the login state.
 *
 * A login answers LoginData {user_id, user_token, user_profile, is_login}; the app stores user_id
 * and user_token in its preferences. user_token is the session's user_uuid, and the session is
 * also the device's (device_id), which is how later calls are known to come from that user.
 */
class AccountApi {
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final String[] THIRD_TYPES = { "qq", "wx", "sina" };

	static void register(StandInServer s) {
		s.method("send_code_request", AccountApi::sendCode);
		s.method("regist_request", AccountApi::regist);
		s.method("login_request", AccountApi::login);
		s.method("login_third_request", AccountApi::loginThird);
		s.method("find_password_request", AccountApi::findPassword);
		s.method("modify_password_request", AccountApi::modifyPassword);
		s.method("login_out", AccountApi::logout);
		s.method("get_user_status", AccountApi::userStatus);
		s.method("login_taobao_request", AccountApi::taobao);
	}

	/** The reply of every login: the session just started for u. */
	static Map<String, Object> loginData(Call c, User u) {
		String token = c.store.startSession(u, c.field("device_id"));
		return Call.obj("code", 0, "user_id", u.id, "user_token", token, "user_profile",
				u.status != 0 ? 1 : 0, "is_login", u.phone != null ? 1 : 0);
	}

	private static String mobile(Call c, String key) {
		String phone = c.str(key).trim();
		if (phone.length() == 0) {
			throw Call.refuse(1, "请输入手机号");
		}
		if (!MOBILE.matcher(phone).matches()) {
			throw Call.refuse(1, "手机号格式不正确");
		}
		return phone;
	}

	private static String password(Call c, String key) {
		String pwd = c.str(key);
		if (pwd.length() < 6 || pwd.length() > 20) {
			throw Call.refuse(1, "密码长度应为6-20位");
		}
		return pwd;
	}

	/** send_code_request {mobile, type}: type 1 (registration) refuses a registered phone. */
	private static Object sendCode(Call c) {
		String phone = mobile(c, "mobile");
		if (c.num("type", 0) == 1 && c.store.usersByPhone.containsKey(phone)) {
			throw Call.refuse(1, "该手机号已注册，请直接登录");
		}
		c.store.sendCode(phone);
		c.msg = "验证码已发送，请注意查收";
		return Call.obj("code", 0);
	}

	/**
	 * regist_request {username (the phone), password, send_code, openid, ...}: makes the user and
	 * logs her in. With the openid of a third-party user that has no phone yet, that user gets
	 * the phone instead (binding the phone).
	 */
	private static Object regist(Call c) {
		String phone = mobile(c, "username");
		String pwd = password(c, "password");
		if (c.store.usersByPhone.containsKey(phone)) {
			throw Call.refuse(1, "该手机号已注册，请直接登录");
		}
		User third = thirdPartyUser(c.store, c.str("openid"));
		if (!c.store.useCode(phone, c.str("send_code"))) {
			throw Call.refuse(1, "验证码错误");
		}
		User u;
		if (third != null && third.phone == null) {
			c.store.bindPhone(third, phone, pwd);
			u = third;
		} else {
			u = c.store.addUser(phone, pwd, phone.substring(0, 3) + "****" + phone.substring(7));
			bindOpenid(c.store, c.str("openid"), u);
		}
		c.msg = "注册成功";
		return loginData(c, u);
	}

	/** login_request {username, password, openid}: openid, when given, is bound to this user. */
	private static Object login(Call c) {
		String name = c.str("username").trim();
		if (name.length() == 0 || c.str("password").length() == 0) {
			throw Call.refuse(1, "请输入账号和密码");
		}
		User u = c.store.usersByPhone.get(name);
		if (u == null) {
			throw Call.refuse(1, "该账号未注册");
		}
		if (!c.str("password").equals(u.password)) {
			throw Call.refuse(1, "账号或密码错误");
		}
		bindOpenid(c.store, c.str("openid"), u);
		c.msg = "登录成功";
		return loginData(c, u);
	}

	/**
	 * login_third_request {type qq/wx/sina, openid, nickname}: the user of that account, made on
	 * its first visit. is_login is 1 once the user has a phone, else the app asks to bind one.
	 */
	private static Object loginThird(Call c) {
		String type = c.str("type");
		String openid = c.str("openid").trim();
		if (!Arrays.asList(THIRD_TYPES).contains(type)) {
			throw Call.refuse(1, "不支持的登录方式");
		}
		if (openid.length() == 0) {
			throw Call.refuse(1, "授权失败，请重试");
		}
		Long id = c.store.thirdParty.get(type + ":" + openid);
		User u = id == null ? null : c.store.users.get(id);
		if (u == null) {
			String nick = c.str("nickname").trim();
			u = c.store.addUser(null, null, nick.length() > 0 ? nick : type + "用户");
			c.store.thirdParty.put(type + ":" + openid, u.id);
		}
		c.msg = "登录成功";
		return loginData(c, u);
	}

	/** The user of a third-party openid (any type), null when none. */
	private static User thirdPartyUser(Store store, String openid) {
		if (openid.length() == 0) {
			return null;
		}
		for (String type : THIRD_TYPES) {
			Long id = store.thirdParty.get(type + ":" + openid);
			if (id != null) {
				return store.users.get(id);
			}
		}
		return null;
	}

	/** Points the third-party accounts of openid at u. */
	private static void bindOpenid(Store store, String openid, User u) {
		if (openid.length() == 0) {
			return;
		}
		for (String type : THIRD_TYPES) {
			if (store.thirdParty.containsKey(type + ":" + openid)) {
				store.thirdParty.put(type + ":" + openid, u.id);
			}
		}
	}

	/** find_password_request {mobile, code, new_pwd}: sets the password and logs the user in. */
	private static Object findPassword(Call c) {
		String phone = mobile(c, "mobile");
		String pwd = password(c, "new_pwd");
		User u = c.store.usersByPhone.get(phone);
		if (u == null) {
			throw Call.refuse(1, "该手机号未注册");
		}
		if (!c.store.useCode(phone, c.str("code"))) {
			throw Call.refuse(1, "验证码错误");
		}
		u.password = pwd;
		c.msg = "密码修改成功";
		return loginData(c, u);
	}

	/**
	 * modify_password_request: the user by username (phone), else by user_id with its user_token
	 * (305 when that is no live session); proven by an SMS code or the old password; sets the new
	 * login or pay password. Refusals come in data.code / data.msg, which the screen reads.
	 */
	private static Object modifyPassword(Call c) {
		User u;
		if (c.params.has("username")) {
			u = c.store.usersByPhone.get(c.str("username").trim());
			if (u == null) {
				throw Call.refuse(1, "该账号未注册");
			}
		} else {
			u = c.store.tokenUser(c.num("user_id", 0L), c.str("user_token"));
			if (u == null) {
				throw Call.refuse(305, "登录已失效，请重新登录");
			}
		}
		boolean login = c.params.has("new_login_password");
		String pwd = password(c, login ? "new_login_password" : "new_pay_password");
		if (c.params.has("code")) {
			if (u.phone == null || !c.store.useCode(u.phone, c.str("code"))) {
				throw Call.refuse(1, "验证码错误");
			}
		} else if (c.params.has("old_login_password")) {
			if (!c.str("old_login_password").equals(u.password)) {
				throw Call.refuse(1, "原密码错误");
			}
		} else if (u.payPassword == null || !u.payPassword.equals(c.str("old_pay_password"))) {
			throw Call.refuse(1, "原支付密码错误");
		}
		if (login) {
			u.password = pwd;
		} else {
			u.payPassword = pwd;
		}
		c.msg = "密码修改成功";
		return Call.obj("code", 0, "msg", c.msg, "result", true);
	}

	/** login_out: ends the caller's session (that of user_uuid and of the device). */
	private static Object logout(Call c) {
		c.store.endSession(c.field("user_uuid"), c.field("device_id"));
		c.msg = "已退出登录";
		return null;
	}

	/** get_user_status: user_login_status 1 and user_id when the call comes from a logged-in user. */
	private static Object userStatus(Call c) {
		return Call.obj("user_login_status", c.user != null ? 1 : 0, "user_id",
				c.user != null ? c.user.id : 0);
	}

	/** login_taobao_request {taobao_user_id, login_type "1" in / "2" out}: noted on the caller. */
	private static Object taobao(Call c) {
		if (c.user != null) {
			c.user.taobaoUserId = "1".equals(c.str("login_type")) ? c.str("taobao_user_id") : null;
		}
		return null;
	}
}
