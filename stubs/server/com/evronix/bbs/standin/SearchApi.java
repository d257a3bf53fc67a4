// Part of the stand-in server for the app's API (see StandInServer).
package com.evronix.bbs.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Search (SearchclassifyActivity and its result fragments): search finds the posts, users,
 * questions, circles or goods whose text holds every word asked for, and answers the search kinds
 * with the caller's history of each; delete_history empties the caller's history of one kind.
 *
 * "search_history" rows: user_id, type, keywords; the latest search of a word is the last row.
 */
class SearchApi {
	/** The kinds, by the type ids that the fragments send (2 posts, 3 users, 4 questions, 5 circles, 6 goods). */
	private static final int[] TYPE_IDS = { 2, 3, 4, 5, 6 };
	private static final String[] TYPE_NAMES = { "帖子", "用户", "问题", "圈子", "商品" };

	static void register(StandInServer s) {
		s.method("search", SearchApi::search);
		s.method("delete_history", SearchApi::deleteHistory);
	}

	/**
	 * search {type, keywords, page_no, page_size}: list, one page of the things of that kind that
	 * hold every word of keywords (none without keywords); search_type, the kinds, and
	 * history_data, the caller's past words of each kind (latest first), in the same order. The
	 * first page of a search goes into the caller's history.
	 */
	private static Object search(Call c) {
		int type = c.num("type", 0);
		String keywords = c.str("keywords").trim();
		List<Object> found = new ArrayList<Object>();
		if (keywords.length() > 0) {
			String[] words = keywords.toLowerCase(Locale.ROOT).split("\\s+");
			found = find(c, type, words);
			if (c.user != null && c.num("page_no", 1) <= 1) {
				remember(c.store, c.user.id, type, keywords);
			}
		}
		List<Object> types = new ArrayList<Object>();
		List<Object> histories = new ArrayList<Object>();
		for (int i = 0; i < TYPE_IDS.length; i++) {
			types.add(Call.obj("id", TYPE_IDS[i], "name", TYPE_NAMES[i]));
			histories.add(Call.obj("data", c.user == null ? new ArrayList<String>()
					: history(c.store, c.user.id, TYPE_IDS[i])));
		}
		return Call.obj("list", c.page(found),
				"search_type", types, "history_data", histories);
	}

	/** delete_history {type}: the caller's history of that kind is emptied. */
	private static Object deleteHistory(Call c) {
		User u = c.requireUser();
		int type = c.num("type", 0);
		for (Iterator<JsonObject> it = c.store.table("search_history").iterator(); it.hasNext();) {
			JsonObject h = it.next();
			if (h.get("user_id").getAsLong() == u.id && h.get("type").getAsInt() == type) {
				it.remove();
			}
		}
		return null;
	}

	private static List<Object> find(Call c, int type, String[] words) {
		List<Object> rows = new ArrayList<Object>();
		switch (type) {
		case 2:
			List<JsonObject> posts = new ArrayList<JsonObject>(c.store.table("posts"));
			Collections.reverse(posts);
			for (JsonObject p : posts) {
				if (holds(words, Call.text(p, "post_title"), Call.text(p, "post_content"))) {
					rows.add(post(c, p));
				}
			}
			break;
		case 3:
			for (User u : c.store.users.values()) {
				if (holds(words, u.nickname)) {
					Map<String, Object> row = UserApi.profile(c, u);
					row.put("user_id", u.id);
					row.put("user_avatar", u.avatar);
					rows.add(row);
				}
			}
			break;
		case 4:
			List<JsonObject> questions = new ArrayList<JsonObject>(c.store.table("questions"));
			Collections.reverse(questions);
			for (JsonObject q : questions) {
				if (holds(words, Call.text(q, "content"))) {
					rows.add(question(c, q));
				}
			}
			break;
		case 5:
			for (JsonElement e : c.store.seedList("circles")) {
				JsonObject circle = e.getAsJsonObject();
				if (holds(words, Call.text(circle, "circle_name"), Call.text(circle, "circle_description"))) {
					long id = circle.get("circle_id").getAsLong();
					rows.add(Call.obj("circle_id", id, "circle_name", Call.text(circle, "circle_name"),
							"circle_image", Call.text(circle, "circle_image"), "description",
							Call.text(circle, "circle_description"), "is_circle",
							CircleApi.member(c.store, c.user, id) != null ? 1 : 0));
				}
			}
			break;
		case 6:
			for (JsonElement e : c.store.seedList("goods")) {
				JsonObject g = e.getAsJsonObject();
				if (holds(words, Call.text(g, "title"))) {
					rows.add(Call.obj("goods_id", g.get("goods_id").getAsLong(), "post_id",
							g.get("goods_id").getAsLong(), "title",
							Call.text(g, "title"), "item_image", Call.text(g, "item_img"), "shop_name",
							Call.text(g, "shop_name"), "price", Call.text(g, "price"), "goods_open_iid",
							Call.text(g, "goods_open_id")));
				}
			}
			break;
		default:
			break;
		}
		return rows;
	}

	/** A post as the post lists show it (HomeMainAdapter): its fields, counts, author and the caller's marks. */
	private static Map<String, Object> post(Call c, JsonObject p) {
		long id = p.get("post_id").getAsLong();
		long author = p.get("user_id").getAsLong();
		Map<String, Object> row = Call.obj("post_id", id, "post_type", p.get("post_type").getAsInt(),
				"circle_id", p.get("circle_id"), "user_id", author, "post_title", Call.text(p, "post_title"),
				"post_content", Call.text(p, "post_content"), "image_urls", list(p, "image_urls"),
				"image_big_urls", list(p, "image_big_urls"), "create_at", Call.text(p, "create_at"),
				"view_count", p.get("view_count"), "reply_count", p.get("reply_count"), "is_top",
				p.get("is_top"), "is_essence", p.get("is_essence"), "is_best", p.get("is_essence"));
		row.put("support_count", count(c.store, "supports", "post_id", id));
		row.put("is_support", marked(c, "supports", id));
		row.put("is_collection", marked(c, "collects", id));
		row.put("is_concern", follows(c, author));
		row.put("user_profile", profile(c, author));
		return row;
	}

	/** A question as QuestionsMainAdapter shows it. */
	private static Map<String, Object> question(Call c, JsonObject q) {
		long id = q.get("question_id").getAsLong();
		JsonArray images = list(q, "image_urls");
		return Call.obj("question_id", id, "user_id", q.get("user_id"), "question_content",
				Call.text(q, "content"), "reward", q.get("reward"), "image_urls", images, "has_image",
				images.size() > 0 ? 1 : 0, "reply_count", count(c.store, "answers", "question_id", id),
				"create_at", Call.text(q, "create_at"), "user_profile", profile(c, q.get("user_id").getAsLong()));
	}

	/** The user_profile (UserProfileBean) of a user, null when there is no such user. */
	private static Map<String, Object> profile(Call c, long userId) {
		User u = c.store.users.get(userId);
		return u == null ? null : UserApi.profile(c, u);
	}

	/** 1 when the caller follows the user (a "follows" row), else 0. */
	private static int follows(Call c, long userId) {
		return c.user != null && HomeApi.follows(c.store, c.user.id, userId) ? 1 : 0;
	}

	/** 1 when table (supports, collects) holds a row of the caller for the post, else 0. */
	private static int marked(Call c, String table, long postId) {
		if (c.user == null) {
			return 0;
		}
		for (JsonObject m : c.store.table(table)) {
			if (m.get("user_id").getAsLong() == c.user.id && m.get("post_id").getAsLong() == postId) {
				return 1;
			}
		}
		return 0;
	}

	private static int count(Store store, String table, String key, long value) {
		int n = 0;
		for (JsonObject row : store.table(table)) {
			if (row.get(key).getAsLong() == value) {
				n++;
			}
		}
		return n;
	}

	/** True when the texts together hold every word (case aside). */
	private static boolean holds(String[] words, String... texts) {
		StringBuilder all = new StringBuilder();
		for (String t : texts) {
			if (t != null) {
				all.append(t.toLowerCase(Locale.ROOT)).append('\n');
			}
		}
		for (String w : words) {
			if (all.indexOf(w) < 0) {
				return false;
			}
		}
		return true;
	}

	private static JsonArray list(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
	}

	/** Puts keywords last in the user's history of the kind (once). */
	private static void remember(Store store, long userId, int type, String keywords) {
		List<JsonObject> rows = store.table("search_history");
		for (Iterator<JsonObject> it = rows.iterator(); it.hasNext();) {
			JsonObject h = it.next();
			if (h.get("user_id").getAsLong() == userId && h.get("type").getAsInt() == type
					&& h.get("keywords").getAsString().equals(keywords)) {
				it.remove();
			}
		}
		JsonObject h = new JsonObject();
		h.addProperty("user_id", userId);
		h.addProperty("type", type);
		h.addProperty("keywords", keywords);
		rows.add(h);
	}

	/** The user's words of the kind, latest first. */
	private static List<String> history(Store store, long userId, int type) {
		List<String> words = new ArrayList<String>();
		for (JsonObject h : store.table("search_history")) {
			if (h.get("user_id").getAsLong() == userId && h.get("type").getAsInt() == type) {
				words.add(0, h.get("keywords").getAsString());
			}
		}
		return words;
	}
}
