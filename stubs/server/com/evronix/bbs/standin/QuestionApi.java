// Part of the stand-in server for the app's API (see StandInServer).
package com.evronix.bbs.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Questions: the reward choice (post_question_index), asking and answering (post_question), the
 * lists (get_question_list), one question with its answers (get_question_detail), adopting the
 * best answer (post_question_best) and deleting a question or answer (PostApi's delete_post with
 * delete_type 1).
 *
 * "questions" rows: question_id, user_id (the asker), content, reward (gold, taken from the asker
 * when she asks), question_type (1 anyone answers, 2 experts), image_urls [..], tag_ids [..],
 * create_at, best_answer_id (0 = none), view_count. "answers" rows: answer_id, question_id,
 * user_id, content, reply_answer_id (the answer it replies to, 0 = none), create_at. Likes,
 * collections and reports of a question or an answer are PostApi's "supports" (support_type 1),
 * "collects" (collect_type 3) and "reports" (report_type 3) rows with its id.
 */
class QuestionApi {
	/** The reward choices: entry 0 is no reward, the screen offers entries 1 and 2. */
	static final String[] REWARDS = { "0", "20", "50" };

	static void register(StandInServer s) {
		s.method("post_question_index", QuestionApi::rewardChoice);
		s.method("post_question", QuestionApi::post);
		s.method("get_question_list", QuestionApi::list);
		s.method("get_question_detail", QuestionApi::detail);
		s.method("post_question_best", QuestionApi::adopt);
	}

	/** post_question_index: the caller's gold, the reward choices and how many members there are. */
	private static Object rewardChoice(Call c) {
		User u = c.requireUser();
		List<String> rewards = new ArrayList<String>();
		Collections.addAll(rewards, REWARDS);
		return Call.obj("credit", u.credit, "reward_array", rewards, "count_member", c.store.users.size());
	}

	/**
	 * post_question {question_type, content, reward, images "a,b", post_tag_ids} asks a question
	 * (question_id 0): five characters at least, and a reward that the asker's gold covers, which it
	 * then leaves. With question_id it answers that question, or with comment_id replies to that
	 * answer; an answer to another user's question earns UserApi.ANSWER_CREDIT (question_reward) and
	 * makes the asker a notice, a reply makes the replied-to user one. comment_list: the new answer.
	 */
	private static Object post(Call c) {
		User u = c.requireUser();
		String content = c.str("content").trim();
		long questionId = c.num("question_id", 0L);
		if (questionId == 0) {
			if (content.length() < 5) {
				throw Call.refuse(1, "问题至少要写5个字");
			}
			int reward = c.num("reward", 0);
			if (reward < 0) {
				throw Call.refuse(1, "悬赏金币不正确");
			}
			if (reward > u.credit) {
				throw Call.refuse(1, "金币不足！");
			}
			u.credit -= reward;
			JsonArray images = PostApi.urls(c.str("images"));
			JsonObject q = new JsonObject();
			q.addProperty("question_id", c.store.newId());
			q.addProperty("user_id", u.id);
			q.addProperty("content", content);
			q.addProperty("reward", reward);
			q.addProperty("question_type", c.num("question_type", 1));
			q.add("image_urls", images);
			q.add("tag_ids", PostApi.tagIds(c.store, c.str("post_tag_ids")));
			q.addProperty("create_at", Store.now());
			q.addProperty("best_answer_id", 0);
			q.addProperty("view_count", 0);
			c.store.table("questions").add(q);
			c.msg = "发表成功";
			return Call.obj("question_reward", reward, "comment_list", new ArrayList<Object>());
		}
		JsonObject q = question(c, questionId);
		if (content.length() == 0) {
			throw Call.refuse(1, "内容不能为空");
		}
		long replyTo = c.num("comment_id", 0L);
		JsonObject replied = replyTo == 0 ? null : c.store.find("answers", "answer_id", replyTo);
		if (replyTo != 0 && (replied == null || replied.get("question_id").getAsLong() != questionId)) {
			throw Call.refuse(1, "该回答不存在");
		}
		JsonObject a = new JsonObject();
		a.addProperty("answer_id", c.store.newId());
		a.addProperty("question_id", questionId);
		a.addProperty("user_id", u.id);
		a.addProperty("content", content);
		a.addProperty("reply_answer_id", replyTo);
		a.addProperty("create_at", Store.now());
		c.store.table("answers").add(a);
		long asker = q.get("user_id").getAsLong();
		int earned = 0;
		if (replied != null) {
			long to = replied.get("user_id").getAsLong();
			if (to != u.id) {
				c.store.addNotice(to, 3, u.nickname + "回复了你的回答", content, questionId);
			}
		} else if (asker != u.id) {
			earned = UserApi.ANSWER_CREDIT;
			u.credit += earned;
			c.store.addNotice(asker, 3, u.nickname + "回答了你的问题", content, questionId);
		}
		c.msg = "回答成功";
		List<Object> list = new ArrayList<Object>();
		list.add(answer(c, a, answers(c.store, questionId).size()));
		return Call.obj("question_reward", earned, "comment_list", list);
	}

	/**
	 * get_question_list {type_id (the question_type), q_type, page_no, page_size}: q_type 0 all
	 * questions of that type, newest first; q_type 1 the rewarded ones, highest reward first.
	 */
	private static Object list(Call c) {
		int type = c.num("type_id", 1);
		final boolean rewarded = c.num("q_type", 0) == 1;
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject q : c.store.table("questions")) {
			if (q.get("question_type").getAsInt() == type && (!rewarded || q.get("reward").getAsInt() > 0)) {
				rows.add(0, q);
			}
		}
		if (rewarded) {
			Collections.sort(rows, (a, b) -> b.get("reward").getAsInt() - a.get("reward").getAsInt());
		}
		List<Object> list = new ArrayList<Object>();
		for (JsonObject q : c.page(rows)) {
			list.add(listRow(c, q));
		}
		return Call.obj("question_list", list, "total_count", rows.size());
	}

	/** A question as QuestionsMainAdapter reads it (HomeApi lists questions with it too). */
	static Map<String, Object> listRow(Call c, JsonObject q) {
		long id = q.get("question_id").getAsLong();
		return Call.obj("question_id", id, "question_content", q.get("content").getAsString(),
				"user_profile", UserApi.profile(c, c.store.users.get(q.get("user_id").getAsLong())),
				"create_at", q.get("create_at").getAsString(), "reward", q.get("reward").getAsInt(),
				"reply_count", answers(c.store, id).size(),
				"has_image", q.getAsJsonArray("image_urls").size() > 0 ? 1 : 0);
	}

	/**
	 * get_question_detail {question_id, page_no, page_size, orderby}: the question
	 * (question_detail), its asker (user_profile), the adopted answer (best_comment_list) and a page
	 * of the other answers, oldest first, or newest first for orderby "desc" (comment_list,
	 * total_count). show_best_btn is 1 for the asker while no answer is adopted. Page 1 counts a
	 * view.
	 */
	private static Object detail(Call c) {
		long id = c.num("question_id", 0L);
		JsonObject q = question(c, id);
		int pageNo = c.num("page_no", 1);
		if (pageNo <= 1) {
			q.addProperty("view_count", q.get("view_count").getAsInt() + 1);
		}
		long asker = q.get("user_id").getAsLong();
		long best = q.get("best_answer_id").getAsLong();
		boolean mine = c.user != null && c.user.id == asker;
		List<JsonObject> all = answers(c.store, id);
		List<JsonObject> others = new ArrayList<JsonObject>();
		Map<String, Object> bestAnswer = null;
		for (int i = 0; i < all.size(); i++) {
			if (all.get(i).get("answer_id").getAsLong() == best) {
				bestAnswer = answer(c, all.get(i), i + 1);
			} else {
				others.add(all.get(i));
			}
		}
		if ("desc".equals(c.str("orderby"))) {
			Collections.reverse(others);
		}
		List<Object> list = new ArrayList<Object>();
		for (JsonObject a : Call.page(others, pageNo, c.num("page_size", 20))) {
			list.add(answer(c, a, all.indexOf(a) + 1));
		}
		JsonArray images = q.getAsJsonArray("image_urls");
		String content = q.get("content").getAsString();
		Map<String, Object> detail = Call.obj("content", content,
				"question_type", q.get("question_type").getAsInt(), "reward", q.get("reward").getAsInt(),
				"create_time", q.get("create_at").getAsString(), "image_urls", images,
				"image_big_urls", images, "view_count", q.get("view_count").getAsInt(),
				"reply_count", all.size(), "support_count", PostApi.supportCount(c.store, id, 1),
				"is_support", c.user != null && PostApi.supportRow(c.store, c.user.id, id, 1) != null ? 1 : 0,
				"is_collection", c.user != null && PostApi.collectRow(c.store, c.user.id, id, 3) != null ? 1 : 0,
				"is_delete", mine ? 1 : 0,
				"report_url", PostApi.reportUrl(c, id, 3), "share_title", "问答", "share_content", content,
				"share_url", c.store.url("/question?question_id=" + id),
				"share_image", c.store.url("/img/share-question.png"));
		Map<String, Object> data = Call.obj("question_detail", detail,
				"user_profile", UserApi.profile(c, c.store.users.get(asker)), "comment_list", list,
				"total_count", others.size(), "show_best_btn", mine && best == 0 ? 1 : 0, "my_medal",
				c.user != null ? c.user.medal : 0);
		if (bestAnswer != null) {
			data.put("best_comment_list", bestAnswer);
		}
		return data;
	}

	/**
	 * post_question_best {comment_id}: the asker adopts that answer, once per question and not her
	 * own; its author gets the question's reward and a notice.
	 */
	private static Object adopt(Call c) {
		User u = c.requireUser();
		JsonObject a = c.store.find("answers", "answer_id", c.num("comment_id", 0L));
		if (a == null) {
			throw Call.refuse(1, "该回答不存在");
		}
		JsonObject q = question(c, a.get("question_id").getAsLong());
		if (q.get("user_id").getAsLong() != u.id) {
			throw Call.refuse(1, "只有提问者才能采纳答案");
		}
		if (q.get("best_answer_id").getAsLong() != 0) {
			throw Call.refuse(1, "该问题已采纳过最佳答案");
		}
		long author = a.get("user_id").getAsLong();
		if (author == u.id) {
			throw Call.refuse(1, "自己不能采纳自己！");
		}
		q.addProperty("best_answer_id", a.get("answer_id").getAsLong());
		int reward = q.get("reward").getAsInt();
		c.store.users.get(author).credit += reward;
		c.store.addNotice(author, 3, "你的回答被采纳为最佳答案",
				reward > 0 ? "获得悬赏" + reward + "金币" : a.get("content").getAsString(),
				q.get("question_id").getAsLong());
		c.msg = "采纳成功";
		return null;
	}

	/**
	 * delete_post {post_id, delete_type 1}: the caller deletes her question (with its answers) or
	 * her answer, whichever post_id names; others are refused.
	 */
	static Object delete(Call c) {
		User u = c.requireUser();
		long id = c.num("post_id", 0L);
		JsonObject q = c.store.find("questions", "question_id", id);
		JsonObject a = q == null ? c.store.find("answers", "answer_id", id) : null;
		JsonObject row = q != null ? q : a;
		if (row == null) {
			throw Call.refuse(1, "该内容不存在！");
		}
		if (row.get("user_id").getAsLong() != u.id) {
			throw Call.refuse(1, q != null ? "只能删除自己的问题！" : "只能删除自己的回答！");
		}
		if (q != null) {
			c.store.table("questions").remove(q);
			c.store.table("answers").removeAll(answers(c.store, id));
		} else {
			c.store.table("answers").remove(a);
		}
		c.msg = "删除成功";
		return null;
	}

	/** The question of that id; refused when there is none. */
	private static JsonObject question(Call c, long id) {
		JsonObject q = c.store.find("questions", "question_id", id);
		if (q == null) {
			throw Call.refuse(1, "该问题不存在");
		}
		return q;
	}

	/** The answers (and replies) to a question, oldest first. */
	private static List<JsonObject> answers(Store store, long questionId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject a : store.table("answers")) {
			if (a.get("question_id").getAsLong() == questionId) {
				list.add(a);
			}
		}
		return list;
	}

	/** An answer as PostCommentModel reads it; floor is its place among the question's answers. */
	private static Map<String, Object> answer(Call c, JsonObject a, int floor) {
		long id = a.get("answer_id").getAsLong();
		long author = a.get("user_id").getAsLong();
		JsonObject q = c.store.find("questions", "question_id", a.get("question_id").getAsLong());
		Map<String, Object> m = Call.obj("comment_id", id, "user_id", author,
				"comment_content", a.get("content").getAsString(), "create_at", a.get("create_at").getAsString(),
				"floor", floor, "user_infor", UserApi.profile(c, c.store.users.get(author)),
				"is_best", q.get("best_answer_id").getAsLong() == id ? 1 : 0,
				"is_myself", c.user != null && c.user.id == author ? 1 : 0,
				"support_count", PostApi.supportCount(c.store, id, 1),
				"is_support", c.user != null && PostApi.supportRow(c.store, c.user.id, id, 1) != null ? 1 : 0,
				"report_url", PostApi.reportUrl(c, id, 3));
		JsonObject replied = c.store.find("answers", "answer_id", a.get("reply_answer_id").getAsLong());
		if (replied != null) {
			m.put("reply_data", Call.obj("user_name",
					c.store.users.get(replied.get("user_id").getAsLong()).nickname,
					"reply_content", replied.get("content").getAsString()));
		}
		return m;
	}
}
