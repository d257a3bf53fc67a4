// Part of the stand-in server for the app's API (see StandInServer).
package com.evronix.bbs.standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages between users and each user's notices: the unread totals (total_message), the
 * conversation list (get_message_list), one conversation (get_user_message), sending
 * (send_message), deleting a conversation (delete_message), the notices (get_notice_list) and
 * marking one read (update_notice_view).
 *
 * "messages" rows: message_id, from_id, to_id, message, create_at, is_read (0 until the recipient
 * opens the conversation), from_deleted / to_deleted (1 once that side deleted the conversation:
 * that side no longer sees the message). "notices" rows are made by Store.addNotice.
 */
class MessageApi {

	static void register(StandInServer s) {
		s.method("total_message", MessageApi::total);
		s.method("get_message_list", MessageApi::messageList);
		s.method("get_user_message", MessageApi::conversation);
		s.method("send_message", MessageApi::send);
		s.method("delete_message", MessageApi::delete);
		s.method("get_notice_list", MessageApi::noticeList);
		s.method("update_notice_view", MessageApi::noticeViewed);
	}

	/** total_message: the caller's unread notices and messages. */
	private static Object total(Call c) {
		User u = c.requireUser();
		int notices = unreadNotices(c.store, u.id);
		int messages = unreadMessages(c.store, u.id);
		return Call.obj("count_notice", notices, "total_message", messages, "total_count",
				notices + messages);
	}

	/**
	 * get_message_list {page_no, page_size}: one row per user the caller talks with, latest
	 * conversation first: that user, the latest message and how many of hers are unread.
	 */
	private static Object messageList(Call c) {
		User u = c.requireUser();
		Map<Long, JsonObject> latest = new LinkedHashMap<Long, JsonObject>();
		Map<Long, Integer> unread = new LinkedHashMap<Long, Integer>();
		for (JsonObject m : c.store.table("messages")) {
			if (!sees(m, u.id)) {
				continue;
			}
			long other = m.get("from_id").getAsLong() == u.id ? m.get("to_id").getAsLong()
					: m.get("from_id").getAsLong();
			latest.remove(other);
			latest.put(other, m);
			int n = unread.containsKey(other) ? unread.get(other) : 0;
			unread.put(other, isUnreadBy(m, u.id) ? n + 1 : n);
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map.Entry<Long, JsonObject> e : latest.entrySet()) {
			User o = c.store.users.get(e.getKey());
			rows.add(Call.obj("user_id", o.id, "nickname", o.nickname, "avatar_path", o.avatar,
					"message", e.getValue().get("message").getAsString(), "count_message",
					unread.get(e.getKey()), "create_at", e.getValue().get("create_at").getAsString()));
		}
		Collections.reverse(rows);
		return Call.obj("list", c.page(rows),
				"total_message", unreadMessages(c.store, u.id));
	}

	/**
	 * get_user_message {from_user_id, page_no, page_size}: the conversation with that user, oldest
	 * first; page 1 holds the latest messages. Her messages to the caller are then read.
	 */
	private static Object conversation(Call c) {
		User u = c.requireUser();
		return conversationPage(c, u, user(c, "from_user_id"));
	}

	/** send_message {to_user_id, message, page_no}: answers the conversation as it now is. */
	private static Object send(Call c) {
		User u = c.requireUser();
		User to = user(c, "to_user_id");
		String text = c.str("message").trim();
		if (text.length() == 0) {
			throw Call.refuse(1, "请输入私信内容");
		}
		if (to.id == u.id) {
			throw Call.refuse(1, "不能给自己发私信");
		}
		JsonObject m = new JsonObject();
		m.addProperty("message_id", c.store.newId());
		m.addProperty("from_id", u.id);
		m.addProperty("to_id", to.id);
		m.addProperty("message", text);
		m.addProperty("create_at", Store.now());
		m.addProperty("is_read", 0);
		m.addProperty("from_deleted", 0);
		m.addProperty("to_deleted", 0);
		c.store.table("messages").add(m);
		c.msg = "发送成功";
		return conversationPage(c, u, to);
	}

	/**
	 * delete_message {to_user_id, page_no, page_size}: the conversation with that user is gone
	 * for the caller (the other side keeps it); answers the caller's conversation list.
	 */
	private static Object delete(Call c) {
		User u = c.requireUser();
		long other = c.num("to_user_id", 0L);
		for (JsonObject m : c.store.table("messages")) {
			if (between(m, u.id, other)) {
				if (m.get("from_id").getAsLong() == u.id) {
					m.addProperty("from_deleted", 1);
				} else {
					m.addProperty("to_deleted", 1);
					m.addProperty("is_read", 1);
				}
			}
		}
		Object list = messageList(c);
		c.msg = "删除成功";
		return list;
	}

	/** get_notice_list {page_no, page_size}: the caller's notices, newest first. */
	private static Object noticeList(Call c) {
		User u = c.requireUser();
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject n : c.store.table("notices")) {
			if (n.get("user_id").getAsLong() == u.id) {
				rows.add(0, n);
			}
		}
		return Call.obj("list", c.page(rows),
				"count_notice", unreadNotices(c.store, u.id));
	}

	/** update_notice_view {notice_id}: the caller's notice is read; answers the unread count. */
	private static Object noticeViewed(Call c) {
		User u = c.requireUser();
		JsonObject n = c.store.find("notices", "notice_id", c.num("notice_id", 0L));
		if (n == null || n.get("user_id").getAsLong() != u.id) {
			throw Call.refuse(1, "通知不存在");
		}
		n.addProperty("is_view", 0);
		return Call.obj("count_notice", unreadNotices(c.store, u.id));
	}

	private static Map<String, Object> conversationPage(Call c, User u, User other) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (JsonObject m : c.store.table("messages")) {
			if (!between(m, u.id, other.id) || !sees(m, u.id)) {
				continue;
			}
			if (isUnreadBy(m, u.id)) {
				m.addProperty("is_read", 1);
			}
			User from = m.get("from_id").getAsLong() == u.id ? u : other;
			rows.add(Call.obj("user_id", from.id, "nickname", from.nickname, "image_path",
					from.avatar, "message", m.get("message").getAsString(), "position",
					from == u ? "right" : "left", "create_at", m.get("create_at").getAsString()));
		}
		// page 1 is the latest page_size messages, still oldest first
		int size = c.num("page_size", 20) > 0 ? c.num("page_size", 20) : 20;
		int end = rows.size() - (Math.max(c.num("page_no", 1), 1) - 1) * size;
		List<Map<String, Object>> page = end > 0
				? new ArrayList<Map<String, Object>>(rows.subList(Math.max(0, end - size), end))
				: new ArrayList<Map<String, Object>>();
		return Call.obj("list", page, "nickname", other.nickname, "total_message",
				unreadMessages(c.store, u.id));
	}

	/** The user named by a params key; refused when there is none. */
	private static User user(Call c, String key) {
		User o = c.store.users.get(c.num(key, 0L));
		if (o == null) {
			throw Call.refuse(1, "用户不存在");
		}
		return o;
	}

	private static boolean between(JsonObject m, long a, long b) {
		long from = m.get("from_id").getAsLong();
		long to = m.get("to_id").getAsLong();
		return from == a && to == b || from == b && to == a;
	}

	/** True while userId has not deleted the conversation that m belongs to. */
	private static boolean sees(JsonObject m, long userId) {
		return m.get("from_id").getAsLong() == userId && m.get("from_deleted").getAsInt() == 0
				|| m.get("to_id").getAsLong() == userId && m.get("to_deleted").getAsInt() == 0;
	}

	private static boolean isUnreadBy(JsonObject m, long userId) {
		return m.get("to_id").getAsLong() == userId && m.get("is_read").getAsInt() == 0
				&& m.get("to_deleted").getAsInt() == 0;
	}

	static int unreadMessages(Store store, long userId) {
		int n = 0;
		for (JsonObject m : store.table("messages")) {
			if (isUnreadBy(m, userId)) {
				n++;
			}
		}
		return n;
	}

	static int unreadNotices(Store store, long userId) {
		int n = 0;
		for (JsonObject notice : store.table("notices")) {
			if (notice.get("user_id").getAsLong() == userId && notice.get("is_view").getAsInt() == 1) {
				n++;
			}
		}
		return n;
	}

}
