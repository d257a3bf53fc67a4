// Part of the stand-in server for the app's API (see StandInServer).
package com.evronix.bbs.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Circles (the circles tab, a circle's page, its masters and moderators): the circles of a
 * category (get_circle_list; category 0 is the caller's own), joining and leaving (set_circle_in,
 * a toggle, from CommentRequest and CircleChangeRequest; set_circle_out), pinning a joined circle
 * (set_circle_top), the joined circles by category (get_circle_home_data), the caller's city
 * (get_user_address), a circle's posts (get_circle_post_list), its masters
 * (get_circle_master_list), its moderators (get_moderator_list) and the authors one may
 * subscribe to (get_subscribe_list).
 *
 * "circle_members" rows, in the order joined: user_id, circle_id, is_top (1 pinned), top_at (the
 * pin's sequence number). Her joined circles list the pinned ones first (last pinned first),
 * then the others, last joined first. A circle's first MODERATORS members
 * moderate it. Category 4 lists the circles of the caller's city (seed field city), all of them
 * while her city is unknown.
 */
class CircleApi {
	/** How many of a circle's first members moderate it. */
	static final int MODERATORS = 2;
	/** The category of the caller's own circles, and the one of the circles of her city. */
	static final int MINE = 0;
	static final int CITY = 4;

	static void register(StandInServer s) {
		s.method("get_circle_list", CircleApi::circleList);
		s.method("set_circle_in", CircleApi::circleIn);
		s.method("set_circle_out", CircleApi::circleOut);
		s.method("set_circle_top", CircleApi::circleTop);
		s.method("get_circle_home_data", CircleApi::homeData);
		s.method("get_user_address", CircleApi::userAddress);
		s.method("get_circle_post_list", CircleApi::postList);
		s.method("get_circle_master_list", CircleApi::masterList);
		s.method("get_moderator_list", CircleApi::moderatorList);
		s.method("get_subscribe_list", CircleApi::subscribeList);
	}

	/**
	 * get_circle_list {category_id, page_no, page_size}: category 0: circle_data, a page of her
	 * joined circles (total_count: all of them), and on the first page offfer_circle_data, the
	 * circles she has not joined. Other categories: circle_data, a page of the category's circles.
	 */
	private static Object circleList(Call c) {
		int category = c.num("category_id", 0);
		List<JsonObject> circles = category == MINE ? joined(c, c.user, MINE)
				: categoryCircles(c, category);
		List<Object> offers = new ArrayList<Object>();
		if (category == MINE && c.num("page_no", 1) <= 1) {
			for (JsonElement e : c.store.seedList("circles")) {
				if (member(c.store, c.user, id(e.getAsJsonObject())) == null) {
					offers.add(circleRow(c, e.getAsJsonObject()));
				}
			}
		}
		List<Object> rows = new ArrayList<Object>();
		for (JsonObject circle : c.page(circles)) {
			rows.add(circleRow(c, circle));
		}
		return Call.obj("total_count", circles.size(), "circle_data", rows, "offfer_circle_data", offers);
	}

	/** The circles of a category; for category 4, those of the caller's city when it is known. */
	private static List<JsonObject> categoryCircles(Call c, int category) {
		String city = category == CITY && c.user != null ? city(c.store, c.user) : "";
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : c.store.seedList("circles")) {
			JsonObject circle = e.getAsJsonObject();
			if (circle.get("category_id").getAsInt() == category
					&& (city.length() == 0 || city.equals(Call.text(circle, "city")))) {
				list.add(circle);
			}
		}
		return list;
	}

	/** A circle as CicleDataModel reads it. */
	private static Map<String, Object> circleRow(Call c, JsonObject circle) {
		long id = id(circle);
		return Call.obj("circle_id", id, "circle_name", Call.text(circle, "circle_name"), "circle_image",
				Call.text(circle, "circle_image"), "count_member", members(c.store, id).size(), "count_post",
				posts(c.store, id).size(), "in_circle", member(c.store, c.user, id) != null ? 1 : 0);
	}

	/**
	 * set_circle_in {circle_id}: joins the circle, or leaves it when she is in it already (the
	 * screens send it again from their "joined" button); in_circle and is_circle say where she is
	 * now.
	 */
	private static Object circleIn(Call c) {
		User u = c.requireUser();
		long id = id(circle(c));
		JsonObject row = member(c.store, u, id);
		if (row != null) {
			c.store.table("circle_members").remove(row);
			c.msg = "已退出圈子";
			return Call.obj("in_circle", 0, "is_circle", 0);
		}
		row = new JsonObject();
		row.addProperty("user_id", u.id);
		row.addProperty("circle_id", id);
		row.addProperty("is_top", 0);
		c.store.table("circle_members").add(row);
		c.msg = "加入圈子成功";
		return Call.obj("in_circle", 1, "is_circle", 1);
	}

	/** set_circle_out {circle_id}: leaves a joined circle. */
	private static Object circleOut(Call c) {
		JsonObject row = joinedRow(c);
		c.store.table("circle_members").remove(row);
		c.msg = "已退出圈子";
		return Call.obj("in_circle", 0, "is_circle", 0);
	}

	/** set_circle_top {circle_id}: puts a joined circle first among her circles. */
	private static Object circleTop(Call c) {
		JsonObject row = joinedRow(c);
		row.addProperty("is_top", 1);
		row.addProperty("top_at", c.store.newId());
		c.msg = "置顶成功";
		return Call.obj("in_circle", 1, "is_circle", 1);
	}

	/** The caller's membership of the circle asked for; refused when she has not joined it. */
	private static JsonObject joinedRow(Call c) {
		User u = c.requireUser();
		JsonObject row = member(c.store, u, id(circle(c)));
		if (row == null) {
			throw Call.refuse(1, "你还没有加入这个圈子");
		}
		return row;
	}

	/**
	 * get_circle_home_data {category_id, page_no}: category_list, the categories (title); and
	 * circle_list, a page of 20 of her joined circles of the category (0: all of them) with a few
	 * members' avatars (faction_members) and the circle's page (check_url).
	 */
	private static Object homeData(Call c) {
		User u = c.requireUser();
		List<Object> categories = new ArrayList<Object>();
		for (JsonElement e : c.store.seedList("circle_categories")) {
			JsonObject cate = e.getAsJsonObject();
			categories.add(Call.obj("category_id", cate.get("category_id").getAsInt(), "title",
					Call.text(cate, "category_name")));
		}
		List<JsonObject> circles = joined(c, u, c.num("category_id", 0));
		List<Object> rows = new ArrayList<Object>();
		for (JsonObject circle : Call.page(circles, c.num("page_no", 1), 20)) {
			long id = id(circle);
			List<Object> faces = new ArrayList<Object>();
			for (JsonObject m : members(c.store, id)) {
				User member = c.store.users.get(m.get("user_id").getAsLong());
				if (faces.size() < 6 && member != null) {
					faces.add(Call.obj("image_url", member.avatar));
				}
			}
			rows.add(Call.obj("circle_id", id, "circle_name", Call.text(circle, "circle_name"), "circle_image",
					Call.text(circle, "circle_image"), "description", Call.text(circle, "circle_description"),
					"is_circle", 1, "faction_members", faces, "check_url",
					c.store.url("/circle/posts?circle_id=" + id)));
		}
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("total_count", circles.size());
		data.put("category_list", categories);
		data.put("app_cache_secret", StartApi.md5Json(categories));
		data.put("circle_list", rows);
		return data;
	}

	/** get_user_address: scalar, the caller's city ("" while she has set none). */
	private static Object userAddress(Call c) {
		return Call.obj("scalar", city(c.store, c.requireUser()));
	}

	/**
	 * The user's city from her address (UserApi's "addresses" row): the city of its region, else
	 * the second part of a located address ("province,city,area"); "" when unknown.
	 */
	static String city(Store store, User u) {
		JsonObject a = store.find("addresses", "user_id", u.id);
		if (a == null) {
			return "";
		}
		if (a.has("city_name") && Call.text(a, "city_name").length() > 0) {
			return Call.text(a, "city_name");
		}
		String[] parts = Call.text(a, "address").split(",");
		return parts.length > 1 ? parts[1].trim() : "";
	}

	/**
	 * get_circle_post_list {circle_id, circle_type, page_no, page_size}: circle_detail, the
	 * circle with her membership and its moderators' names; member_list, its members, last joined
	 * first; top_post_list (first page), its pinned posts; post_list, a page of its other posts
	 * of circle_type (0 and 1 all of them, 2 the essence ones), newest first; total_count, how
	 * many those are.
	 */
	private static Object postList(Call c) {
		JsonObject circle = circle(c);
		long id = id(circle);
		int type = c.num("circle_type", 0);
		List<JsonObject> all = posts(c.store, id);
		List<Object> tops = new ArrayList<Object>();
		List<JsonObject> others = new ArrayList<JsonObject>();
		for (JsonObject p : all) {
			if (flag(p, "is_top")) {
				tops.add(HomeApi.post(c, p));
			} else if (type != 2 || flag(p, "is_essence")) {
				others.add(p);
			}
		}
		List<Object> rows = new ArrayList<Object>();
		for (JsonObject p : c.page(others)) {
			rows.add(HomeApi.post(c, p));
		}
		List<Object> faces = new ArrayList<Object>();
		List<JsonObject> members = members(c.store, id);
		for (int i = members.size() - 1; i >= 0; i--) {
			User m = c.store.users.get(members.get(i).get("user_id").getAsLong());
			if (m != null) {
				faces.add(Call.obj("avatar_image_url", m.avatar, "nickname", m.nickname, "follow_id", m.id,
						"user_index_url", c.store.url("/user/index?person_id=" + m.id)));
			}
		}
		StringBuilder moderators = new StringBuilder();
		for (User m : moderators(c.store, id)) {
			moderators.append(moderators.length() > 0 ? "," : "").append(m.nickname);
		}
		Map<String, Object> detail = Call.obj("circle_name", Call.text(circle, "circle_name"),
				"circle_description", Call.text(circle, "circle_description"), "image_url",
				Call.text(circle, "circle_image"), "in_circle", member(c.store, c.user, id) != null ? 1 : 0,
				"count_member", members.size(), "count_article", all.size(), "moderator_name",
				moderators.toString());
		return Call.obj("circle_detail", detail, "member_list", faces, "top_post_list",
				c.num("page_no", 1) <= 1 ? tops : new ArrayList<Object>(), "total_count", others.size(),
				"post_list", rows);
	}

	/**
	 * get_circle_master_list {circle_id, page_no, page_size}: user_list, a page of the circle's
	 * members, most posts and comments in the circle this month first (month_count); total, how
	 * many members; user_infor, the caller's rank and count when she is a member.
	 */
	private static Object masterList(Call c) {
		long id = id(circle(c));
		String month = new SimpleDateFormat("yyyy-MM").format(new Date());
		final Map<Long, Integer> counts = new LinkedHashMap<Long, Integer>();
		for (JsonObject m : members(c.store, id)) {
			counts.put(m.get("user_id").getAsLong(), 0);
		}
		List<Long> postIds = new ArrayList<Long>();
		for (JsonObject p : posts(c.store, id)) {
			postIds.add(p.get("post_id").getAsLong());
			count(counts, p, month);
		}
		for (JsonObject comment : c.store.table("comments")) {
			if (postIds.contains(comment.get("post_id").getAsLong())) {
				count(counts, comment, month);
			}
		}
		List<Long> ranked = new ArrayList<Long>(counts.keySet());
		Collections.sort(ranked, (a, b) -> counts.get(b) - counts.get(a));
		List<Object> rows = new ArrayList<Object>();
		for (Long userId : c.page(ranked)) {
			User u = c.store.users.get(userId);
			if (u == null) {
				continue;
			}
			Map<String, Object> profile = UserApi.profile(c, u);
			String baby = u.status == 2 ? u.preDate : u.babyBirthday;
			rows.add(Call.obj("follow_id", u.id, "nickname", u.nickname, "user_image", u.avatar,
					"user_level_image", profile.get("level"), "user_index_url", profile.get("user_index_url"),
					"month_count", counts.get(userId), "area", city(c.store, u), "baby_infor",
					baby != null ? baby : "", "is_concern", profile.get("is_concern")));
		}
		Map<String, Object> data = Call.obj("total", ranked.size(), "user_list", rows);
		if (c.user != null && counts.containsKey(c.user.id)) {
			data.put("user_infor", Call.obj("user_image", c.user.avatar, "is_rank",
					ranked.indexOf(c.user.id) + 1, "month_count", counts.get(c.user.id)));
		}
		return data;
	}

	/** Counts row (a post or comment of this month) for its author when she is a member. */
	private static void count(Map<Long, Integer> counts, JsonObject row, String month) {
		long author = row.get("user_id").getAsLong();
		if (counts.containsKey(author) && Call.text(row, "create_at").startsWith(month)) {
			counts.put(author, counts.get(author) + 1);
		}
	}

	/** get_moderator_list {circle_id, page_no, page_size}: moderator_list, the circle's moderators. */
	private static Object moderatorList(Call c) {
		List<User> moderators = moderators(c.store, id(circle(c)));
		List<Object> rows = new ArrayList<Object>();
		for (User m : c.page(moderators)) {
			Map<String, Object> p = UserApi.profile(c, m);
			p.put("moderator_image", c.store.url("/img/moderator.png"));
			rows.add(p);
		}
		return Call.obj("moderator_list", rows, "total_count", moderators.size());
	}

	/**
	 * get_subscribe_list {page_no, page_size}: subscribe_list, the users who have posted, most
	 * posts first (not the caller), with is_follow, 1 when she follows them; total_count.
	 */
	private static Object subscribeList(Call c) {
		final Map<Long, Integer> counts = new LinkedHashMap<Long, Integer>();
		for (JsonObject p : c.store.table("posts")) {
			long author = p.get("user_id").getAsLong();
			if ((c.user == null || author != c.user.id) && c.store.users.containsKey(author)) {
				counts.put(author, counts.containsKey(author) ? counts.get(author) + 1 : 1);
			}
		}
		List<Long> authors = new ArrayList<Long>(counts.keySet());
		Collections.sort(authors, (a, b) -> counts.get(b) - counts.get(a));
		List<Object> rows = new ArrayList<Object>();
		for (Long id : c.page(authors)) {
			User u = c.store.users.get(id);
			rows.add(Call.obj("follow_id", u.id, "nickname", u.nickname, "avatar_image_url", u.avatar,
					"tag", "发帖" + counts.get(id) + "篇", "is_follow",
					c.user != null && HomeApi.follows(c.store, c.user.id, u.id) ? 1 : 0, "click_url",
					c.store.url("/user/index?person_id=" + u.id)));
		}
		return Call.obj("subscribe_list", rows, "total_count", authors.size());
	}

	/** The seeded circle of params circle_id; refused when there is none. */
	private static JsonObject circle(Call c) {
		JsonObject circle = c.store.findSeed("circles", "circle_id", c.num("circle_id", 0L));
		if (circle == null) {
			throw Call.refuse(1, "圈子不存在");
		}
		return circle;
	}

	/** u's joined circles of a category (0: all), pinned first (last pinned first), then last joined first. */
	private static List<JsonObject> joined(Call c, User u, int category) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject m : c.store.table("circle_members")) {
			if (u != null && m.get("user_id").getAsLong() == u.id) {
				rows.add(0, m);
			}
		}
		// stable: the unpinned stay last joined first
		Collections.sort(rows, (a, b) -> {
			int t = Boolean.compare(flag(b, "is_top"), flag(a, "is_top"));
			return t != 0 ? t : Long.compare(seq(b, "top_at"), seq(a, "top_at"));
		});
		List<JsonObject> circles = new ArrayList<JsonObject>();
		for (JsonObject m : rows) {
			JsonObject circle = c.store.findSeed("circles", "circle_id", m.get("circle_id").getAsLong());
			if (circle != null && (category == MINE || circle.get("category_id").getAsInt() == category)) {
				circles.add(circle);
			}
		}
		return circles;
	}

	/** The membership of u in the circle, null when none (or no u). */
	static JsonObject member(Store store, User u, long circleId) {
		for (JsonObject m : store.table("circle_members")) {
			if (u != null && m.get("user_id").getAsLong() == u.id && m.get("circle_id").getAsLong() == circleId) {
				return m;
			}
		}
		return null;
	}

	/** The circle's memberships, in the order joined. */
	private static List<JsonObject> members(Store store, long circleId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject m : store.table("circle_members")) {
			if (m.get("circle_id").getAsLong() == circleId) {
				list.add(m);
			}
		}
		return list;
	}

	/** The circle's first MODERATORS members. */
	private static List<User> moderators(Store store, long circleId) {
		List<User> list = new ArrayList<User>();
		for (JsonObject m : members(store, circleId)) {
			User u = store.users.get(m.get("user_id").getAsLong());
			if (u != null && list.size() < MODERATORS) {
				list.add(u);
			}
		}
		return list;
	}

	/** The circle's posts, newest first. */
	private static List<JsonObject> posts(Store store, long circleId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject p : store.table("posts")) {
			if (p.get("circle_id").getAsLong() == circleId) {
				list.add(p);
			}
		}
		HomeApi.newestFirst(list, "post_id");
		return list;
	}

	private static long id(JsonObject circle) {
		return circle.get("circle_id").getAsLong();
	}

	private static long seq(JsonObject row, String key) {
		JsonElement e = row.get(key);
		return e == null || e.isJsonNull() ? 0 : e.getAsLong();
	}

	private static boolean flag(JsonObject row, String key) {
		JsonElement e = row.get(key);
		return e != null && !e.isJsonNull() && e.getAsInt() == 1;
	}
}
