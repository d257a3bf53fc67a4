// Part of the stand-in server for the app's API (see StandInServer).
package com.evronix.bbs.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home tab: get_home_data (HomeMainRequest: type 1 the recommended feed, type 2 what the
 * followed users and the joined circles posted) and following a user (set_follow_in,
 * set_follow_out: UserConcernRequest, and the CommentRequest / CollectRequest callers that set
 * those names).
 *
 * "follows" rows: user_id, follow_id (the followed user), create_at. "home_seen" rows: user_id,
 * type, post_id (the newest post of that feed's first page when she last loaded it; new_message
 * counts the newer ones). The banners and the ad tiles of the recommended feed are seeded
 * (home_banner, home_index_ad).
 */
class HomeApi {
	/** How many questions the marquee of the recommended feed rolls through. */
	static final int MARQUEE_SIZE = 5;

	static void register(StandInServer s) {
		s.method("get_home_data", HomeApi::homeData);
		s.method("set_follow_in", c -> follow(c, true));
		s.method("set_follow_out", c -> follow(c, false));
	}

	/**
	 * get_home_data {type, page_no, page_size}: a page of posts, newest first (total_count: all
	 * of them). Type 1: every post, with the banners, the ad tiles and the newest questions for
	 * the marquee; when there is no post yet, a page of questions (question_list) instead. Type 2
	 * (needs a user): the posts of the users she follows and of the circles she joined, not her
	 * own, with offer_user_profile, the user who answered most questions. new_message: posts
	 * newer than her last first page; total_notice_message: her unread notices and messages;
	 * app_cache_secret: a digest of all but post_list and circle_list (the app reuses its stored
	 * copy of the rest while it is the same).
	 */
	private static Object homeData(Call c) {
		int type = c.num("type", 1);
		User u = type == 2 ? c.requireUser() : c.user;
		List<JsonObject> posts = new ArrayList<JsonObject>();
		for (JsonObject p : c.store.table("posts")) {
			if (type != 2 || inFollowedFeed(c.store, u, p)) {
				posts.add(p);
			}
		}
		newestFirst(posts, "post_id");
		int pageNo = c.num("page_no", 1);
		int pageSize = c.num("page_size", 20);
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		List<Object> postList = new ArrayList<Object>();
		for (JsonObject p : Call.page(posts, pageNo, pageSize)) {
			postList.add(post(c, p));
		}
		data.put("total_count", posts.size());
		if (type == 2) {
			data.put("offer_user_profile", offerUser(c));
		} else {
			data.put("banner", c.store.seedList("home_banner"));
			data.put("index_ad", c.store.seedList("home_index_ad"));
			List<JsonObject> questions = new ArrayList<JsonObject>(c.store.table("questions"));
			newestFirst(questions, "question_id");
			List<Object> marquee = new ArrayList<Object>();
			for (JsonObject q : Call.page(questions, 1, MARQUEE_SIZE)) {
				marquee.add(Call.obj("question_id", q.get("question_id").getAsLong(),
						"question_content", q.get("content").getAsString()));
			}
			data.put("top_question", marquee);
			if (posts.isEmpty()) {
				List<Object> questionList = new ArrayList<Object>();
				for (JsonObject q : Call.page(questions, pageNo, pageSize)) {
					questionList.add(QuestionApi.listRow(c, q));
				}
				data.put("question_list", questionList);
				data.put("total_count", questions.size());
			}
		}
		data.put("new_message", u != null && pageNo <= 1 ? newPosts(c.store, u.id, type, posts) : 0);
		data.put("total_notice_message", u == null ? 0
				: MessageApi.unreadNotices(c.store, u.id) + MessageApi.unreadMessages(c.store, u.id));
		data.put("app_cache_secret", StartApi.md5Json(data));
		data.put("post_list", postList);
		data.put("circle_list", type == 2 ? new ArrayList<Object>() : circles(c, u));
		return data;
	}

	/** A post of the followed feed: by a user whom u follows, or in a circle she joined. */
	private static boolean inFollowedFeed(Store store, User u, JsonObject p) {
		long author = p.get("user_id").getAsLong();
		return author != u.id && (follows(store, u.id, author)
				|| CircleApi.member(store, u, p.get("circle_id").getAsLong()) != null);
	}

	static boolean follows(Store store, long userId, long followId) {
		return followRow(store, userId, followId) != null;
	}

	private static JsonObject followRow(Store store, long userId, long followId) {
		for (JsonObject f : store.table("follows")) {
			if (f.get("user_id").getAsLong() == userId && f.get("follow_id").getAsLong() == followId) {
				return f;
			}
		}
		return null;
	}

	/** Sorts rows by create_at, then by their id, newest first. */
	static void newestFirst(List<JsonObject> rows, final String idKey) {
		Collections.sort(rows, (a, b) -> {
			int t = b.get("create_at").getAsString().compareTo(a.get("create_at").getAsString());
			return t != 0 ? t : Long.compare(b.get(idKey).getAsLong(), a.get(idKey).getAsLong());
		});
	}

	/**
	 * A post as the home list reads it (ProductBean): the row's fields, its circle's name, its
	 * author's user_profile, support_count, and the caller's is_support, is_collection and
	 * is_concern.
	 */
	static JsonObject post(Call c, JsonObject row) {
		JsonObject p = row.deepCopy();
		long id = row.get("post_id").getAsLong();
		long author = row.get("user_id").getAsLong();
		long me = c.user != null ? c.user.id : 0;
		int collected = 0;
		for (JsonObject s : c.store.table("collects")) {
			int type = PostApi.type(s, "collect_type");
			if (s.get("post_id").getAsLong() == id && s.get("user_id").getAsLong() == me && type != 2 && type != 3) {
				collected = 1;
			}
		}
		JsonObject circle = c.store.findSeed("circles", "circle_id", row.get("circle_id").getAsLong());
		p.addProperty("circle_name", circle != null ? circle.get("circle_name").getAsString() : "");
		p.addProperty("is_best", row.has("is_essence") ? row.get("is_essence").getAsInt() : 0);
		p.addProperty("support_count", PostApi.supportCount(c.store, id, 0));
		p.addProperty("is_support", PostApi.supportRow(c.store, me, id, 0) != null ? 1 : 0);
		p.addProperty("is_collection", collected);
		p.addProperty("is_concern", follows(c.store, me, author) ? 1 : 0);
		p.addProperty("report_url", c.store.url("/report?report_type=1&id=" + id));
		p.add("user_profile", StandInServer.GSON.toJsonTree(UserApi.profile(c, c.store.users.get(author))));
		return p;
	}

	/** The seeded circles that the caller has not joined (all of them for a visitor). */
	private static List<Object> circles(Call c, User u) {
		List<Object> list = new ArrayList<Object>();
		for (JsonElement e : c.store.seedList("circles")) {
			JsonObject circle = e.getAsJsonObject();
			if (u == null || CircleApi.member(c.store, u, circle.get("circle_id").getAsLong()) == null) {
				list.add(circle);
			}
		}
		return list;
	}

	/** The user who answered most questions, with infor as get_all_offer_user says it; null when none. */
	private static Map<String, Object> offerUser(Call c) {
		Map<Long, Integer> answers = new LinkedHashMap<Long, Integer>();
		long best = 0;
		for (JsonObject a : c.store.table("answers")) {
			long id = a.get("user_id").getAsLong();
			answers.put(id, answers.containsKey(id) ? answers.get(id) + 1 : 1);
			best = best == 0 || answers.get(id) > answers.get(best) ? id : best;
		}
		if (best == 0) {
			return null;
		}
		Map<String, Object> p = UserApi.profile(c, c.store.users.get(best));
		p.put("infor", "回答了" + answers.get(best) + "个问题");
		return p;
	}

	/**
	 * How many of the feed's posts are newer than the newest one on her last first page (0 on
	 * her first visit); that newest post is then remembered.
	 */
	private static int newPosts(Store store, long userId, int type, List<JsonObject> posts) {
		JsonObject seen = null;
		for (JsonObject s : store.table("home_seen")) {
			if (s.get("user_id").getAsLong() == userId && s.get("type").getAsInt() == type) {
				seen = s;
			}
		}
		long newest = posts.isEmpty() ? 0 : posts.get(0).get("post_id").getAsLong();
		int n = 0;
		if (seen == null) {
			seen = new JsonObject();
			seen.addProperty("user_id", userId);
			seen.addProperty("type", type);
			store.table("home_seen").add(seen);
		} else {
			for (JsonObject p : posts) {
				n += p.get("post_id").getAsLong() > seen.get("post_id").getAsLong() ? 1 : 0;
			}
		}
		seen.addProperty("post_id", Math.max(newest, seen.has("post_id") ? seen.get("post_id").getAsLong() : 0));
		return n;
	}

	/**
	 * set_follow_in / set_follow_out {follow_id}: the caller follows or stops following that
	 * user; is_concern says whether she follows her now. A new follow makes a notice (type 2).
	 */
	private static Object follow(Call c, boolean in) {
		User u = c.requireUser();
		User other = c.store.users.get(c.num("follow_id", 0L));
		if (other == null) {
			throw Call.refuse(1, "用户不存在");
		}
		if (other.id == u.id) {
			throw Call.refuse(1, "不能关注自己");
		}
		JsonObject row = followRow(c.store, u.id, other.id);
		if (in && row == null) {
			row = new JsonObject();
			row.addProperty("user_id", u.id);
			row.addProperty("follow_id", other.id);
			row.addProperty("create_at", Store.now());
			c.store.table("follows").add(row);
			c.store.addNotice(other.id, 2, "新的关注", (u.nickname != null ? u.nickname : "有人") + "关注了你", 0);
		} else if (!in && row != null) {
			c.store.table("follows").remove(row);
		}
		c.msg = in ? "关注成功" : "已取消关注";
		return Call.obj("is_concern", in ? 1 : 0);
	}
}
