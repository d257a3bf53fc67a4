// Part of the stand-in server for the app's API (see StandInServer).
package com.evronix.bbs.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's own data: her profile (set_user_profile: status, baby, avatar, wall picture), the
 * regions (address_regioninfo_get, from seed.json), her address (set_user_address), her gold and
 * daily sign-in (get_user_credit, signin_get_credit) and the user lists of CommunityActivity
 * (get_all_offer_user, get_all_support_user).
 *
 * Profile, gold and sign-in days are fields of User. "addresses" rows, one a user: address_id,
 * user_id, region_code (0 when only a located address was sent), province_name, city_name,
 * area_name, location ("lng,lat"), address, create_at.
 */
class UserApi {
	/** Gold for one day's sign-in (GoldSignActivity says "金币+5"). */
	static final int SIGN_CREDIT = 5;
	/** Gold for filling in the status the first time. */
	static final int FILL_STATUS_CREDIT = 20;
	/** Gold for an answer and for an invited user: shown on the sign-in screen. */
	static final int ANSWER_CREDIT = 2;
	static final int INVITE_CREDIT = 10;

	static void register(StandInServer s) {
		s.method("set_user_profile", UserApi::setProfile);
		s.method("address_regioninfo_get", UserApi::regions);
		s.method("set_user_address", UserApi::setAddress);
		s.method("get_user_credit", UserApi::credit);
		s.method("signin_get_credit", UserApi::signIn);
		s.method("get_all_offer_user", UserApi::offerUsers);
		s.method("get_all_support_user", UserApi::supportUsers);
	}

	/**
	 * set_user_profile {user_status, baby_birthday_at, baby_name, baby_sex, pre_date,
	 * avatar_image_path, backgroud_image_path}: keeps the fields sent (the app drops the others).
	 * Filling in the status the first time earns FILL_STATUS_CREDIT.
	 */
	private static Object setProfile(Call c) {
		User u = c.requireUser();
		int status = u.status;
		if (c.params.has("user_status")) {
			status = c.num("user_status", 0);
			if (status < 1 || status > 3) {
				throw Call.refuse(1, "请选择您的状态");
			}
		}
		String birthday = date(c, "baby_birthday_at", u.babyBirthday);
		String preDate = date(c, "pre_date", u.preDate);
		if (u.status == 0 && status != 0) {
			u.credit += FILL_STATUS_CREDIT;
		}
		u.status = status;
		u.babyBirthday = birthday;
		u.preDate = preDate;
		u.babyName = c.params.has("baby_name") ? c.str("baby_name") : u.babyName;
		u.babySex = c.params.has("baby_sex") ? c.str("baby_sex") : u.babySex;
		u.avatar = c.params.has("avatar_image_path") ? c.str("avatar_image_path") : u.avatar;
		u.background = c.params.has("backgroud_image_path") ? c.str("backgroud_image_path") : u.background;
		c.msg = "保存成功";
		return null;
	}

	/** A date param ("yyyy-M-d", as the app's picker gives it), else old when not sent. */
	private static String date(Call c, String key, String old) {
		if (!c.params.has(key)) {
			return old;
		}
		SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
		f.setLenient(false);
		try {
			f.parse(c.str(key));
		} catch (ParseException e) {
			throw Call.refuse(1, "日期格式不正确");
		}
		return c.str(key);
	}

	/** address_regioninfo_get {parent_code}: region_list, the seeded regions under parent_code (0: the provinces). */
	private static Object regions(Call c) {
		long parent = c.num("parent_code", 0L);
		if (parent != 0 && c.store.findSeed("regions", "code", parent) == null) {
			throw Call.refuse(1, "地区不存在");
		}
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (JsonElement e : c.store.seedList("regions")) {
			JsonObject r = e.getAsJsonObject();
			if (r.get("parent_code").getAsLong() == parent) {
				list.add(Call.obj("code", r.get("code").getAsLong(), "name", r.get("name").getAsString()));
			}
		}
		return Call.obj("code", 0, "region_list", list);
	}

	/**
	 * set_user_address {location, address, region_code}: the caller's address. region_code names
	 * an area of the seeded regions; its city and province are kept with it. 0 (a located address
	 * only) keeps the region already stored.
	 */
	private static Object setAddress(Call c) {
		User u = c.requireUser();
		long code = c.num("region_code", 0L);
		List<String> names = new ArrayList<String>();
		for (JsonObject r = code == 0 ? null : c.store.findSeed("regions", "code", code); r != null;
				r = c.store.findSeed("regions", "code", r.get("parent_code").getAsLong())) {
			names.add(0, r.get("name").getAsString());
		}
		if (code != 0 && names.size() != 3) {
			throw Call.refuse(1, "请选择省、市和区县");
		}
		JsonObject row = c.store.find("addresses", "user_id", u.id);
		if (row == null) {
			row = new JsonObject();
			row.addProperty("address_id", c.store.newId());
			row.addProperty("user_id", u.id);
			row.addProperty("region_code", 0);
			c.store.table("addresses").add(row);
		}
		if (code != 0) {
			row.addProperty("region_code", code);
			row.addProperty("province_name", names.get(0));
			row.addProperty("city_name", names.get(1));
			row.addProperty("area_name", names.get(2));
		}
		row.addProperty("location", c.str("location"));
		row.addProperty("address", c.str("address"));
		row.addProperty("create_at", Store.now());
		c.msg = "地址保存成功";
		return Call.obj("code", 0, "address_id", row.get("address_id").getAsLong(), "result", true);
	}

	/**
	 * get_user_credit: the caller's gold, whether she signed in today, whether her status is
	 * filled in, and the gold that each task earns.
	 */
	private static Object credit(Call c) {
		return creditData(c.store, c.requireUser());
	}

	/** signin_get_credit: today's sign-in, SIGN_CREDIT gold and one day more; refused when done today. */
	private static Object signIn(Call c) {
		User u = c.requireUser();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		if (today.equals(u.lastSignDay)) {
			throw Call.refuse(1, "今天已经签到过了，明天再来吧");
		}
		u.lastSignDay = today;
		u.signDays++;
		u.credit += SIGN_CREDIT;
		c.msg = "签到成功";
		return creditData(c.store, u);
	}

	private static Map<String, Object> creditData(Store store, User u) {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		return Call.obj("user_credit", u.credit, "add_credit", SIGN_CREDIT, "is_sign",
				today.equals(u.lastSignDay) ? 1 : 0, "is_complete", u.status != 0 ? 1 : 0,
				"fill_status_code", FILL_STATUS_CREDIT, "answer_question_code", ANSWER_CREDIT,
				"invite_new_user_code", INVITE_CREDIT, "code_num", 0);
	}

	/** get_all_offer_user {page_no, page_size}: the users who answered questions, most answers first. */
	private static Object offerUsers(Call c) {
		final Map<Long, Integer> answers = new LinkedHashMap<Long, Integer>();
		for (JsonObject a : c.store.table("answers")) {
			long id = a.get("user_id").getAsLong();
			answers.put(id, answers.containsKey(id) ? answers.get(id) + 1 : 1);
		}
		List<Long> ids = new ArrayList<Long>(answers.keySet());
		Collections.sort(ids, (a, b) -> answers.get(b) - answers.get(a));
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Long id : c.page(ids)) {
			Map<String, Object> p = profile(c, c.store.users.get(id));
			p.put("infor", "回答了" + answers.get(id) + "个问题");
			list.add(p);
		}
		return Call.obj("user_list", list);
	}

	/** get_all_support_user {post_id, page_no, page_size}: the users who liked the post, latest first. */
	private static Object supportUsers(Call c) {
		long post = c.num("post_id", 0L);
		List<Long> ids = new ArrayList<Long>();
		for (JsonObject s : c.store.table("supports")) {
			if (s.get("post_id").getAsLong() == post) {
				ids.add(0, s.get("user_id").getAsLong());
			}
		}
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Long id : c.page(ids)) {
			list.add(profile(c, c.store.users.get(id)));
		}
		return Call.obj("user_list", list);
	}

	/**
	 * A user as UserProfileBean reads her: follow_id (her id), her profile, her province, her page,
	 * and is_concern, 1 when the caller follows her ("follows" rows).
	 */
	static Map<String, Object> profile(Call c, User u) {
		int concern = c.user != null && HomeApi.follows(c.store, c.user.id, u.id) ? 1 : 0;
		JsonObject address = c.store.find("addresses", "user_id", u.id);
		return Call.obj("follow_id", u.id, "nickname", u.nickname, "avatar_image_url", u.avatar,
				"backgroud_image_url", u.background, "baby_birthday_at",
				u.status == 2 ? u.preDate : u.babyBirthday, "level",
				c.store.url("/img/level-" + (1 + u.credit / 100) + ".png"), "province_name",
				address != null && address.has("province_name") ? address.get("province_name").getAsString() : "",
				"user_index_url", c.store.url("/user/index?person_id=" + u.id), "is_real_user", 1,
				"is_concern", concern);
	}
}
