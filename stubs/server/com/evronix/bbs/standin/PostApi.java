// Part of the stand-in server for the app's API (see StandInServer).
package com.evronix.bbs.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Posts: the tags (get_tag), publishing a post and commenting on it or replying to a comment
 * (post_post), a post with its author and comments (get_post_detail, get_post_detail_comment),
 * liking (set_post_support), collecting (set_collection_in), reporting (set_report_in) and
 * deleting a post or comment (delete_post; with delete_type 1 a question or answer, QuestionApi).
 *
 * Tables: "posts" {post_id, post_type 1, circle_id, user_id, post_title, post_content,
 * image_urls, image_big_urls, tag_ids, create_at, view_count, reply_count, is_top, is_essence},
 * "comments" {comment_id, post_id (a post or a goods item), user_id, content, reply_comment_id
 * (0 none), create_at}, "supports" {user_id, post_id (what was liked: a post or comment; with
 * support_type 1 a question or answer), support_type}, "collects" {user_id, post_id,
 * collect_type 1 post / 2 goods / 3 question, create_at}, "reports" {user_id, id, report_type,
 * create_at}. The tags are seeded (post_tags; circle_id 0: every circle's).
 */
class PostApi {

	static void register(StandInServer s) {
		s.method("get_tag", PostApi::tags);
		s.method("post_post", PostApi::postPost);
		s.method("get_post_detail", c -> detail(c, true));
		s.method("get_post_detail_comment", c -> detail(c, false));
		s.method("set_post_support", PostApi::support);
		s.method("set_collection_in", PostApi::collect);
		s.method("set_report_in", PostApi::report);
		s.method("delete_post", c -> c.num("delete_type", 0) == 1 ? QuestionApi.delete(c) : delete(c));
	}

	/** get_tag {circle_id}: tag [{id, tag_name}], that circle's tags and those of every circle. */
	private static Object tags(Call c) {
		long circleId = c.num("circle_id", 0L);
		List<Object> tags = new ArrayList<Object>();
		for (JsonElement e : c.store.seedList("post_tags")) {
			JsonObject t = e.getAsJsonObject();
			long cid = t.get("circle_id").getAsLong();
			if (cid == 0 || cid == circleId) {
				tags.add(Call.obj("id", t.get("id").getAsInt(), "tag_name", t.get("tag_name").getAsString()));
			}
		}
		return Call.obj("tag", tags);
	}

	/**
	 * post_post: with post_id 0 a new post {circle_id, title, content, images (comma-joined URLs),
	 * post_tag_ids ("0" none)}; else a comment on post_id (a post, or a goods item) with content,
	 * replying to comment_id when not 0. A comment answers comment_list (the new comment) and
	 * comment_total; it notifies the post's author and the author of the comment replied to.
	 */
	private static Object postPost(Call c) {
		User u = c.requireUser();
		long postId = c.num("post_id", 0L);
		return postId == 0 ? publish(c, u) : comment(c, u, postId);
	}

	private static Object publish(Call c, User u) {
		String title = c.str("title").trim();
		if (title.length() == 0) {
			throw Call.refuse(1, "请输入标题！");
		}
		long circleId = c.num("circle_id", 0L);
		if (c.store.findSeed("circles", "circle_id", circleId) == null) {
			throw Call.refuse(1, "请选择要发帖的圈子");
		}
		JsonArray images = urls(c.str("images"));
		JsonArray tagIds = tagIds(c.store, c.str("post_tag_ids"));
		JsonObject p = new JsonObject();
		p.addProperty("post_id", c.store.newId());
		p.addProperty("post_type", 1);
		p.addProperty("circle_id", circleId);
		p.addProperty("user_id", u.id);
		p.addProperty("post_title", title);
		p.addProperty("post_content", c.str("content").trim());
		p.add("image_urls", images);
		p.add("image_big_urls", images.deepCopy());
		p.add("tag_ids", tagIds);
		p.addProperty("create_at", Store.now());
		p.addProperty("view_count", 0);
		p.addProperty("reply_count", 0);
		p.addProperty("is_top", 0);
		p.addProperty("is_essence", 0);
		c.store.table("posts").add(p);
		c.msg = "发帖成功";
		return Call.obj("comment_list", new ArrayList<Object>(), "comment_total", 0);
	}

	private static Object comment(Call c, User u, long postId) {
		String content = c.str("content").trim();
		if (content.length() == 0) {
			throw Call.refuse(1, "评论内容不能为空");
		}
		JsonObject post = c.store.find("posts", "post_id", postId);
		JsonObject goods = post == null ? c.store.findSeed("goods", "goods_id", postId) : null;
		if (post == null && goods == null) {
			throw Call.refuse(1, "该帖子不存在！");
		}
		long replyTo = c.num("comment_id", 0L);
		JsonObject replied = null;
		if (replyTo != 0) {
			replied = c.store.find("comments", "comment_id", replyTo);
			if (replied == null || replied.get("post_id").getAsLong() != postId) {
				throw Call.refuse(1, "该评论不存在！");
			}
		}
		JsonObject row = new JsonObject();
		row.addProperty("comment_id", c.store.newId());
		row.addProperty("post_id", postId);
		row.addProperty("user_id", u.id);
		row.addProperty("content", content);
		row.addProperty("reply_comment_id", replyTo);
		row.addProperty("create_at", Store.now());
		c.store.table("comments").add(row);
		List<JsonObject> all = comments(c.store, postId);
		if (post != null) {
			post.addProperty("reply_count", all.size());
			long author = post.get("user_id").getAsLong();
			if (author != u.id) {
				c.store.addNotice(author, 1, u.nickname + "评论了你的帖子", content, postId);
			}
			if (replied != null) {
				long to = replied.get("user_id").getAsLong();
				if (to != u.id && to != author) {
					c.store.addNotice(to, 1, u.nickname + "回复了你的评论", content, postId);
				}
			}
		}
		c.msg = "发表成功";
		List<Object> list = new ArrayList<Object>();
		list.add(commentModel(c, row, all.indexOf(row) + 1));
		return Call.obj("comment_list", list, "comment_total", all.size());
	}

	/**
	 * get_post_detail {post_id, type, orderby, page_no, page_size}: the post (post_detail, with
	 * the caller's marks), its author (user_profile), the avatars of who liked it, and one page of
	 * its comments; each view counts. get_post_detail_comment: only the page of comments
	 * (comment_list, total_count). type 1: only the author's comments; orderby "desc": newest
	 * first.
	 */
	private static Object detail(Call c, boolean whole) {
		long postId = c.num("post_id", 0L);
		JsonObject post = c.store.find("posts", "post_id", postId);
		if (post == null) {
			throw Call.refuse(1, "该帖子不存在！");
		}
		long author = post.get("user_id").getAsLong();
		List<JsonObject> all = comments(c.store, postId);
		List<JsonObject> shown = new ArrayList<JsonObject>();
		for (JsonObject row : all) {
			if (c.num("type", 0) != 1 || row.get("user_id").getAsLong() == author) {
				shown.add(row);
			}
		}
		if ("desc".equals(c.str("orderby"))) {
			Collections.reverse(shown);
		}
		int size = c.num("page_size", 20);
		int from = Math.max(0, (c.num("page_no", 1) - 1) * size);
		List<Object> page = new ArrayList<Object>();
		for (int i = from; i < shown.size() && i < from + size; i++) {
			page.add(commentModel(c, shown.get(i), all.indexOf(shown.get(i)) + 1));
		}
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("comment_list", page);
		data.put("total_count", shown.size());
		if (!whole) {
			return data;
		}
		post.addProperty("view_count", post.get("view_count").getAsInt() + 1);
		long me = c.user != null ? c.user.id : 0;
		JsonObject circle = c.store.findSeed("circles", "circle_id", post.get("circle_id").getAsLong());
		String title = post.get("post_title").getAsString();
		String content = post.get("post_content").getAsString();
		JsonArray images = post.getAsJsonArray("image_urls");
		String shareUrl = c.store.url("/post/detail?post_id=" + postId);
		int collected = collectRow(c.store, me, postId, 1) != null ? 1 : 0;
		List<Object> tags = new ArrayList<Object>();
		for (JsonElement id : post.getAsJsonArray("tag_ids")) {
			JsonObject t = tag(c.store, id.getAsString());
			tags.add(Call.obj("id", t.get("id").getAsInt(), "tag_name", t.get("tag_name").getAsString()));
		}
		List<String> likers = new ArrayList<String>();
		for (JsonObject s : c.store.table("supports")) {
			if (s.get("post_id").getAsLong() == postId && type(s, "support_type") == 0) {
				User liker = c.store.users.get(s.get("user_id").getAsLong());
				likers.add(0, liker.avatar != null ? liker.avatar : c.store.url("/img/avatar-" + liker.id + ".png"));
			}
		}
		Map<String, Object> d = Call.obj("post_title", title, "post_type", post.get("post_type").getAsInt(),
				"post_content", content, "circle_name", circle != null ? circle.get("circle_name").getAsString() : "",
				"area", "", "create_time", post.get("create_at").getAsString(), "image_urls", images,
				"image_big_urls", post.get("image_big_urls"), "view_count", post.get("view_count").getAsInt(),
				"reply_count", all.size(), "support_count", likers.size(), "is_support",
				supportRow(c.store, me, postId, 0) != null ? 1 : 0, "is_collection", collected,
				"is_concern", HomeApi.follows(c.store, me, author) ? 1 : 0, "is_delete", me == author ? 1 : 0,
				"is_forbid_reply", 0, "report_url", reportUrl(c, postId, 1), "share_title", title,
				"share_content", content.length() > 50 ? content.substring(0, 50) : content, "share_url",
				shareUrl, "share_image", images.size() > 0 ? images.get(0).getAsString() : "");
		data.put("post_detail", d);
		data.put("tag_list", tags);
		data.put("image_list", images);
		data.put("user_profile", UserApi.profile(c, c.store.users.get(author)));
		data.put("circle_id", post.get("circle_id").getAsLong());
		data.put("is_collection", collected);
		data.put("share_url", shareUrl);
		data.put("post_id", postId);
		data.put("support_images", likers);
		return data;
	}

	/** A comment as PostCommentModel reads it; floor is its place among all of the post's comments. */
	static Map<String, Object> commentModel(Call c, JsonObject row, int floor) {
		long id = row.get("comment_id").getAsLong();
		long me = c.user != null ? c.user.id : 0;
		User author = c.store.users.get(row.get("user_id").getAsLong());
		Map<String, Object> m = Call.obj("comment_id", id, "comment_content", row.get("content").getAsString(),
				"user_id", author.id, "user_infor", UserApi.profile(c, author), "floor", floor,
				"create_at", row.get("create_at").getAsString(), "is_myself", author.id == me ? 1 : 0,
				"is_support", supportRow(c.store, me, id, 0) != null ? 1 : 0, "support_count",
				supportCount(c.store, id, 0), "reply_id", row.get("reply_comment_id").getAsLong(), "report_url",
				reportUrl(c, id, 1));
		JsonObject replied = c.store.find("comments", "comment_id", row.get("reply_comment_id").getAsLong());
		if (replied != null) {
			m.put("reply_data", Call.obj("user_name", c.store.users.get(replied.get("user_id").getAsLong()).nickname,
					"reply_content", replied.get("content").getAsString()));
		}
		return m;
	}

	/**
	 * set_post_support {post_id, support_type}: likes what post_id names (a post or a comment;
	 * with support_type 1 a question or an answer), or takes the like back; answers is_support and
	 * support_count. A like notifies the owner.
	 */
	private static Object support(Call c) {
		User u = c.requireUser();
		long id = c.num("post_id", 0L);
		int type = c.num("support_type", 0) == 1 ? 1 : 0;
		JsonObject target = null;
		long postId = id;
		if (type == 1) {
			target = c.store.find("questions", "question_id", id);
			if (target == null) {
				target = c.store.find("answers", "answer_id", id);
				postId = target != null ? target.get("question_id").getAsLong() : id;
			}
		} else {
			target = c.store.find("posts", "post_id", id);
			if (target == null) {
				target = c.store.find("comments", "comment_id", id);
				postId = target != null ? target.get("post_id").getAsLong() : id;
			}
		}
		if (target == null) {
			throw Call.refuse(1, "该内容不存在！");
		}
		JsonObject row = supportRow(c.store, u.id, id, type);
		if (row != null) {
			c.store.table("supports").remove(row);
			c.msg = "已取消点赞";
		} else {
			row = new JsonObject();
			row.addProperty("user_id", u.id);
			row.addProperty("post_id", id);
			row.addProperty("support_type", type);
			c.store.table("supports").add(row);
			long owner = target.get("user_id").getAsLong();
			if (owner != u.id) {
				c.store.addNotice(owner, type == 1 ? 3 : 1, u.nickname + "赞了你", "", postId);
			}
			c.msg = "点赞成功";
		}
		return Call.obj("is_support", supportRow(c.store, u.id, id, type) != null ? 1 : 0, "support_count",
				supportCount(c.store, id, type));
	}

	/**
	 * set_collection_in {collection_post_id, collection_type 1 post / 2 goods / 3 question}:
	 * collects it, or takes it out of the collection; answers is_collection.
	 */
	private static Object collect(Call c) {
		User u = c.requireUser();
		long id = c.num("collection_post_id", 0L);
		int type = c.num("collection_type", 1);
		boolean exists = type == 2 ? c.store.findSeed("goods", "goods_id", id) != null
				: type == 3 ? c.store.find("questions", "question_id", id) != null
				: c.store.find("posts", "post_id", id) != null;
		if (!exists) {
			throw Call.refuse(1, "该内容不存在！");
		}
		JsonObject row = collectRow(c.store, u.id, id, type);
		if (row != null) {
			c.store.table("collects").remove(row);
			c.msg = "取消收藏";
		} else {
			row = new JsonObject();
			row.addProperty("user_id", u.id);
			row.addProperty("post_id", id);
			row.addProperty("collect_type", type);
			row.addProperty("create_at", Store.now());
			c.store.table("collects").add(row);
			c.msg = "收藏成功";
		}
		return Call.obj("is_collection", collectRow(c.store, u.id, id, type) != null ? 1 : 0);
	}

	/**
	 * set_report_in {id, report_type 1 a post / 2 goods / 3 question or answer; 1 and 2 also a
	 * comment}: notes the caller's report; a second report of the same thing is refused.
	 */
	private static Object report(Call c) {
		User u = c.requireUser();
		long id = c.num("id", 0L);
		int type = c.num("report_type", 1);
		boolean exists = type == 3 ? c.store.find("questions", "question_id", id) != null
				|| c.store.find("answers", "answer_id", id) != null
				: c.store.find("comments", "comment_id", id) != null
						|| (type == 2 ? c.store.findSeed("goods", "goods_id", id) != null
						: c.store.find("posts", "post_id", id) != null);
		if (!exists) {
			throw Call.refuse(1, "该内容不存在！");
		}
		if (reported(c.store, u.id, id, type)) {
			throw Call.refuse(1, "你已举报过！");
		}
		JsonObject row = new JsonObject();
		row.addProperty("user_id", u.id);
		row.addProperty("id", id);
		row.addProperty("report_type", type);
		row.addProperty("create_at", Store.now());
		c.store.table("reports").add(row);
		c.msg = "举报成功";
		return null;
	}

	/**
	 * delete_post {post_id}: the caller deletes her post (with its comments) or her comment on a
	 * post or goods item, whichever post_id names; others are refused.
	 */
	private static Object delete(Call c) {
		User u = c.requireUser();
		long id = c.num("post_id", 0L);
		JsonObject post = c.store.find("posts", "post_id", id);
		JsonObject comment = post == null ? c.store.find("comments", "comment_id", id) : null;
		JsonObject row = post != null ? post : comment;
		if (row == null) {
			throw Call.refuse(1, "该内容不存在！");
		}
		if (row.get("user_id").getAsLong() != u.id) {
			throw Call.refuse(1, post != null ? "只能删除自己的帖子！" : "只能删除自己的评论！");
		}
		if (post != null) {
			c.store.table("posts").remove(post);
			c.store.table("comments").removeAll(comments(c.store, id));
		} else {
			c.store.table("comments").remove(comment);
			JsonObject of = c.store.find("posts", "post_id", comment.get("post_id").getAsLong());
			if (of != null) {
				of.addProperty("reply_count", comments(c.store, of.get("post_id").getAsLong()).size());
			}
		}
		c.msg = "删除成功";
		return null;
	}

	/**
	 * The report page of what id names, of report_type type (1 a post or comment, 3 a question or
	 * answer); "" once the caller has reported it (the app reads that).
	 */
	static String reportUrl(Call c, long id, int type) {
		return c.user != null && reported(c.store, c.user.id, id, type) ? ""
				: c.store.url("/report?report_type=" + type + "&id=" + id);
	}

	private static boolean reported(Store store, long userId, long id, int type) {
		for (JsonObject r : store.table("reports")) {
			if (r.get("user_id").getAsLong() == userId && r.get("id").getAsLong() == id
					&& r.get("report_type").getAsInt() == type) {
				return true;
			}
		}
		return false;
	}

	/** The comments on a post (or goods item), oldest first. */
	static List<JsonObject> comments(Store store, long postId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject row : store.table("comments")) {
			if (row.get("post_id").getAsLong() == postId) {
				list.add(row);
			}
		}
		return list;
	}

	/** userId's like of what id names, of support_type type (1: a question or answer), or null. */
	static JsonObject supportRow(Store store, long userId, long id, int type) {
		for (JsonObject s : store.table("supports")) {
			if (s.get("user_id").getAsLong() == userId && s.get("post_id").getAsLong() == id
					&& type(s, "support_type") == type) {
				return s;
			}
		}
		return null;
	}

	/** How many likes of that support_type what id names has. */
	static int supportCount(Store store, long id, int type) {
		int n = 0;
		for (JsonObject s : store.table("supports")) {
			n += s.get("post_id").getAsLong() == id && type(s, "support_type") == type ? 1 : 0;
		}
		return n;
	}

	/** userId's collection of what id names, of collect_type type, or null. */
	static JsonObject collectRow(Store store, long userId, long id, int type) {
		for (JsonObject s : store.table("collects")) {
			if (s.get("user_id").getAsLong() == userId && s.get("post_id").getAsLong() == id
					&& type(s, "collect_type") == type) {
				return s;
			}
		}
		return null;
	}

	/** A row's type field, 0 when it has none (rows that other areas insert). */
	static int type(JsonObject row, String key) {
		return row.has(key) ? row.get(key).getAsInt() : 0;
	}

	/** The URLs of a comma-joined list (images "a,b"), blanks left out. */
	static JsonArray urls(String joined) {
		JsonArray urls = new JsonArray();
		for (String url : joined.split(",")) {
			if (url.trim().length() > 0) {
				urls.add(url.trim());
			}
		}
		return urls;
	}

	/** The known tag ids in ids (comma-joined; "0" none). */
	static JsonArray tagIds(Store store, String ids) {
		JsonArray tagIds = new JsonArray();
		for (String id : ids.split(",")) {
			if (tag(store, id.trim()) != null) {
				tagIds.add(Long.parseLong(id.trim()));
			}
		}
		return tagIds;
	}

	/** The seeded tag of an id given as text, null when there is none. */
	private static JsonObject tag(Store store, String id) {
		for (JsonElement e : store.seedList("post_tags")) {
			if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}
}
