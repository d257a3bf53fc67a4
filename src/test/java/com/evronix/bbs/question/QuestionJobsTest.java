/*
 * Drives the questions screens under Robolectric as ASKER, OTHER and a third phone. Questions and
 * answers are seeded with PublishRequest calls, then lists, rewards and adoption are checked
 * through the screens and the store's questions, answers, notices and collects tables. gold sets a
 * store user's credit directly, and the credits expected after a step are worked out from that
 * start. Every path into questions begins at the home tab: openQuestions finds the 问答 tile by its
 * AdIndexBean tag, openMarquee taps the marquee, and openQuestion opens a list row and waits until
 * the question body shows. Lists fill asynchronously, so the helpers wait on adapter counts
 * instead of assuming them.
 */
package com.evronix.bbs.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evronix.bbs.AppTestBase;
import com.evronix.bbs.R;
import com.evronix.bbs.activity.HomePageActivity;
import com.evronix.bbs.activity.MainActivity;
import com.evronix.bbs.activity.PublishActivity;
import com.evronix.bbs.activity.QuestionGoldActivity;
import com.evronix.bbs.activity.QuestionsActivity;
import com.evronix.bbs.activity.QuesttionDetail;
import com.evronix.bbs.adapter.QuestionsMainAdapter;
import com.evronix.bbs.model.AdIndexBean;
import com.evronix.bbs.model.BaseBean;
import com.evronix.bbs.request.PublishRequest;
import com.evronix.bbs.standin.User;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Questions: asking with a reward (QuestionsActivity, QuestionGoldActivity, PublishActivity),
 * the newest and reward lists, answering and adopting the best answer (QuesttionDetail). The
 * questions screen is reached from the home tab's "问答" tile.
 */
public class QuestionJobsTest extends AppTestBase {
	/**
	 * ASKER asks and pays rewards, while OTHER seeds questions and answers.
	 */
	private static final String ASKER = "13800000001";
	private static final String OTHER = "13800000002";

	@Test
	public void questionWithRewardIsListedInBothLists() {
		// A question from OTHER exists first, so the list holds one row before hers.
		someoneAsked("大家都用什么牌子的纸尿裤？");
		MainActivity main = startApp(ASKER);
		gold(ASKER, 50);
		QuestionsActivity questions = openQuestions(main);
		waitUntil("the list", () -> rows(questions) == 1);

		QuestionGoldActivity gold = rewardChoice(questions);
		// The reward screen shows her 50 gold and the 20 choice.
		assertEquals("50", text(gold, R.id.my_glod_num));
		assertEquals("20", text(gold, R.id.jinbi_show20));
		// jin_re2 is the 20-gold choice, and its amount is carried to the publish screen.
		tap(gold, R.id.jin_re2);
		PublishActivity publish = follow(gold, PublishActivity.class);
		assertEquals("20", text(publish, R.id.jinbi_img));
		type(publish, R.id.post_content, "宝宝晚上总是哭闹怎么办？");
		pickTag(publish, "求助");
		tap(publish, R.id.sendpost);
		waitUntil("the question sent", publish::isFinishing);
		assertEquals("发表成功！", ShadowToast.getTextOfLatestToast());
		synchronized (store()) {
			List<JsonObject> asked = store().table("questions");
			// The 求助 tag goes out as tag id 2.
			assertEquals("[2]", asked.get(asked.size() - 1).get("tag_ids").toString());
		}

		waitUntil("the question in the list", () -> rows(questions) == 2);
		// Her question comes first in the newest list, with reward 20.
		BaseBean q = row(questions, 0);
		assertEquals("宝宝晚上总是哭闹怎么办？", q.getQuestion_content());
		assertEquals(20, q.getReward());
		// title2 switches to the reward list. Only her question, the one with a reward, is listed
		// there, and it shows 20.
		tap(questions, R.id.title2);
		waitUntil("the reward list", () -> rows(questions) == 1
				&& "20".equals(text(rowView(questions, 0), R.id.txt_money)));
		synchronized (store()) {
			// Asking cost the reward: 50 - 20 leaves 30.
			assertEquals(30, user(ASKER).credit);
		}
	}

	@Test
	public void answerIsAdoptedOnceAndItsAuthorGetsTheReward() {
		loggedIn(ASKER);
		gold(ASKER, 50);
		// Reward 20 with type 1. expertQuestionTakesAnswersOnlyFromAMedalHolder uses type 2 for
		// questions that need a medal.
		ask("奶粉一次冲多少合适？", 20, 1);

		MainActivity main = startApp(OTHER);
		QuestionsActivity list = openQuestions(main);
		QuesttionDetail detail = openQuestion(list, 0);
		answer(detail, "按说明书的量冲，别太浓");
		// +2 is the gold the answerer is shown for her answer.
		assertEquals("+2", text(ShadowDialog.getLatestDialog(), R.id.show_jinbi));
		assertEquals("全部答案(1)", text(detail, R.id.comment_num_s));
		// The answerer sees no adopt button on her answer, while the asker does, as checked below.
		assertEquals(View.GONE, answerView(detail, 0).findViewById(R.id.post_collect).getVisibility());
		// the screen takes one answer per three seconds (real time): the second comes from the question opened again
		detail = openQuestion(list, 0);
		answer(detail, "少量多次");
		assertEquals("全部答案(2)", text(detail, R.id.comment_num_s));

		loginAs(ASKER, PW);
		QuestionsActivity questions = openQuestions(main);
		QuesttionDetail mine = openQuestion(questions, 0);
		// Two screens on the same question: mine adopts, and stale keeps the state from before the
		// adoption.
		QuesttionDetail stale = openQuestion(questions, 0);
		waitUntil("the answers", () -> comments(mine).getCount() == 2 && comments(stale).getCount() == 2);
		// the sort toggle shows the newest answer first, then the oldest again
		tap(mine, R.id.comment_sort);
		waitUntil("newest first", () -> "少量多次".equals(text(answerView(mine, 0), R.id.comment_content)));
		// While newest is first, the toggle reads 最早 to offer oldest next.
		assertEquals("最早", text(mine, R.id.comment_sort));
		tap(mine, R.id.comment_sort);
		waitUntil("oldest first", () -> "按说明书的量冲，别太浓".equals(text(answerView(mine, 0), R.id.comment_content)));
		View first = answerView(mine, 0);
		assertEquals(View.VISIBLE, first.findViewById(R.id.post_collect).getVisibility());
		first.findViewById(R.id.post_collect).performClick();
		confirmAdoption();
		// best_li receives the adopted answer as its single child, and the remaining answer counts
		// as 其他答案(1).
		waitUntil("the adopted answer", () -> ((ViewGroup) mine.findViewById(R.id.best_li)).getChildCount() == 1);
		assertEquals("采纳成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("按说明书的量冲，别太浓", text(mine.findViewById(R.id.best_li), R.id.comment_content));
		assertEquals("其他答案(1)", text(mine, R.id.comment_num_s));
		waitUntil("no adopt button", () -> answerView(mine, 0).findViewById(R.id.post_collect).getVisibility() == View.GONE);

		// the screen opened before the adoption still offers it: the server refuses
		answerView(stale, 1).findViewById(R.id.post_collect).performClick();
		confirmAdoption();
		waitForToast("操作失败！");
		synchronized (store()) {
			User other = user(OTHER);
			// OTHER earned 2 for each of her two answers plus the 20 reward: 2 * 2 + 20 = 24. The
			// newest notice is hers.
			assertEquals(2 * 2 + 20, other.credit);
			JsonObject notice = store().table("notices").get(store().table("notices").size() - 1);
			assertEquals(other.id, notice.get("user_id").getAsLong());
		}
	}

	@Test
	public void rewardBeyondGoldAndShortQuestionAreRefusedByTheScreens() {
		someoneAsked("大家都用什么牌子的纸尿裤？");
		MainActivity main = startApp(ASKER);
		gold(ASKER, 10);
		QuestionsActivity questions = openQuestions(main);
		QuestionGoldActivity gold = rewardChoice(questions);
		// Ten gold is less than the 20 choice, so it is refused and the screen stays open.
		tap(gold, R.id.jin_re2);
		assertEquals("金币不足！", ShadowToast.getTextOfLatestToast());
		assertFalse(gold.isFinishing());

		// jin_re1 is within ten gold and opens the publish screen.
		tap(gold, R.id.jin_re1);
		PublishActivity publish = follow(gold, PublishActivity.class);
		// Without its surrounding spaces the text has three characters, fewer than five, so the
		// screen refuses it.
		type(publish, R.id.post_content, "  怎么办  ");
		tap(publish, R.id.sendpost);
		assertEquals("内容不能少于5个字！", ShadowToast.getTextOfLatestToast());
		Dialog latest = ShadowDialog.getLatestDialog();
		// No showing dialog means the send never started.
		assertTrue("a waiting dialog", latest == null || !latest.isShowing());
		assertFalse(publish.isFinishing());
		synchronized (store()) {
			// Only OTHER's seeded question exists, and her 10 gold is untouched.
			assertEquals(1, store().table("questions").size());
			assertEquals(10, user(ASKER).credit);
		}
	}

	@Test
	public void readerLikesAnAnswerAndCollectsTheQuestion() {
		loggedIn(ASKER);
		ask("宝宝几个月可以加辅食？", 0, 1);
		loggedIn(OTHER);
		PublishRequest a = new PublishRequest();
		synchronized (store()) {
			// OTHER answers the first question directly, naming it by question_id.
			a.setQuestion_id(store().table("questions").get(0).get("question_id").getAsInt());
		}
		a.setContent("六个月左右");
		assertEquals(0, call(a).getCode());

		// A third user, neither asker nor answerer, likes the answer and collects the question.
		MainActivity main = startApp("13800000003");
		QuesttionDetail detail = openQuestion(openQuestions(main), 0);
		waitUntil("the answer", () -> comments(detail).getCount() == 1);
		answerView(detail, 0).findViewById(R.id.praise_item_num).performClick();
		waitUntil("the like", () -> "1".equals(text(answerView(detail, 0), R.id.praise_item_num)));
		// The adapter's first info records getIs_support 1 after this reader's like.
		assertEquals(1, comments(detail).mInfos.get(0).getIs_support());

		tap(detail, R.id.zan_img);
		waitUntil("collected", () -> "收藏成功！".equals(prompt()));
		// The collect is taken back from a freshly opened screen, which must show it as collected.
		QuesttionDetail again = openQuestion(openQuestions(main), 0);
		tap(again, R.id.zan_img);
		waitUntil("no longer collected", () -> "取消收藏！".equals(prompt()));
		synchronized (store()) {
			assertTrue(store().table("collects").isEmpty());
		}
	}

	@Test
	public void expertQuestionTakesAnswersOnlyFromAMedalHolder() {
		loggedIn(ASKER);
		ask("二胎间隔几年比较好？", 0, 2);
		MainActivity main = startApp(OTHER);
		QuesttionDetail detail = openMarquee(main);
		detail.findViewById(R.id.post_comment_edit).performClick();
		assertEquals("你不是达人或专家不能回答问题!", ShadowToast.getTextOfLatestToast());
		assertTrue("no answer box", ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

		synchronized (store()) {
			// After medal 1 is set on the store user, a freshly opened marquee question accepts
			// her answer.
			user(OTHER).medal = 1;
		}
		answer(openMarquee(main), "间隔三年左右");
		synchronized (store()) {
			assertEquals(1, store().table("answers").size());
		}
	}

	// ---- helpers ----

	/** The home tab's question marquee, tapped; the question screen it opens, loaded. */
	private static QuesttionDetail openMarquee(MainActivity main) {
		HomePageActivity home = (HomePageActivity) tab(main, 0);
		// The marquee's parent view takes the tap, and the question counts as loaded once p_detail
		// is visible.
		waitUntil("the marquee", () -> recommended(home).findViewById(R.id.txt_marquee_content) != null);
		((View) recommended(home).findViewById(R.id.txt_marquee_content).getParent()).performClick();
		QuesttionDetail detail = follow(home, QuesttionDetail.class);
		waitUntil("the question", () -> detail.findViewById(R.id.p_detail).getVisibility() == View.VISIBLE);
		return detail;
	}

	private static void gold(String phone, int credit) {
		synchronized (store()) {
			// Writes the credit straight onto the store user, under the store's lock.
			user(phone).credit = credit;
		}
	}

	/** Another user (OTHER) asked a question before the app starts: the home feed shows it. */
	private static void someoneAsked(String content) {
		loggedIn(OTHER);
		ask(content, 0, 1);
	}

	/** Asks as the logged-in user, as PublishActivity sends it. */
	private static void ask(String content, int reward, int type) {
		// Goes out as the user loggedIn made current last.
		PublishRequest r = new PublishRequest();
		r.setQuestion_type(type);
		r.setContent(content);
		r.setImages("");
		r.setReward(reward);
		assertEquals(0, call(r).getCode());
	}

	/** The home tab's "问答" tile, tapped; the questions screen it opens. */
	private static QuestionsActivity openQuestions(MainActivity main) {
		HomePageActivity home = (HomePageActivity) tab(main, 0);
		// A one-element array lets the lambda keep the tile it found, since a local captured by a
		// lambda must be effectively final.
		View[] tile = new View[1];
		waitUntil("the questions tile", () -> (tile[0] = find(recommended(home),
				v -> v.getTag() instanceof AdIndexBean && "问答".equals(((AdIndexBean) v.getTag()).getTitle()))) != null);
		tile[0].performClick();
		return follow(home, QuestionsActivity.class);
	}

	/** The home tab's recommended page (the pager's page 0), an empty view while it has none. */
	private static View recommended(HomePageActivity home) {
		View page = homePage(home, 0);
		// An empty View lets the lookups run before the pager has page 0. findViewById on it
		// returns null, so the waits keep polling.
		return page != null ? page : new View(home);
	}

	/** Taps the ask button; the reward choice it opens, loaded. */
	private static QuestionGoldActivity rewardChoice(QuestionsActivity questions) {
		tap(questions, R.id.imgbtn_questions);
		QuestionGoldActivity gold = follow(questions, QuestionGoldActivity.class);
		// The reward choice counts as loaded once bg_li is shown.
		waitUntil("the reward choice", () -> gold.findViewById(R.id.bg_li).isShown());
		return gold;
	}

	/** Taps row i of the list; the question screen it opens, loaded. */
	private static QuesttionDetail openQuestion(QuestionsActivity questions, int i) {
		// Waits for more than i rows so that row i exists.
		waitUntil("the questions", () -> rows(questions) > i);
		rowView(questions, i).findViewById(R.id.ll_questions).performClick();
		QuesttionDetail detail = follow(questions, QuesttionDetail.class);
		waitUntil("the question", () -> detail.findViewById(R.id.p_detail).getVisibility() == View.VISIBLE);
		return detail;
	}

	/** Answers through the answer box, as a user types and sends. */
	private static void answer(QuesttionDetail detail, String text) {
		// The count is taken before the send so the wait is for exactly one more row. A refused
		// answer makes the wait run out.
		int before = comments(detail).getCount();
		detail.findViewById(R.id.post_comment_edit).performClick();
		Dialog box = ShadowDialog.getLatestDialog();
		// The answer box is taken as the latest dialog, and isShowing confirms the tap opened it.
		assertTrue(box.isShowing());
		((TextView) box.findViewById(R.id.comment_edit)).setText(text);
		box.findViewById(R.id.img_send).performClick();
		waitUntil("the answer shown", () -> comments(detail).getCount() == before + 1);
	}

	private static void confirmAdoption() {
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull(d);
		// comfirt is the confirm button of the adoption dialog.
		d.findViewById(R.id.comfirt).performClick();
	}

	private static View answerView(QuesttionDetail detail, int i) {
		ListView list = (ListView) detail.findViewById(R.id.commentlist);
		return comments(detail).getView(i, null, list);
	}

	private static QuestionsMainAdapter adapter(QuestionsActivity questions) {
		return (QuestionsMainAdapter) data((ListView) questions.findViewById(R.id.listView));
	}

	private static int rows(QuestionsActivity questions) {
		QuestionsMainAdapter a = adapter(questions);
		// A list with no adapter yet counts as zero rows, so waits can poll before it loads.
		return a == null ? 0 : a.getCount();
	}

	private static BaseBean row(QuestionsActivity questions, int i) {
		return (BaseBean) adapter(questions).getItem(i);
	}

	private static View rowView(QuestionsActivity questions, int i) {
		return adapter(questions).getView(i, null, (ListView) questions.findViewById(R.id.listView));
	}

	/** The first view under v (list headers included) that test accepts, or null. */
	private static View find(View v, Predicate<View> test) {
		// Depth-first in pre-order: v itself, then the header rows of a ListView with headers,
		// then its children.
		if (test.test(v)) {
			return v;
		}
		// Header rows are built through the adapter's getView for positions below
		// getHeaderViewsCount, so headers are searched even when they are not among the list's
		// children.
		if (v instanceof ListView && ((ListView) v).getAdapter() instanceof HeaderViewListAdapter) {
			ListView list = (ListView) v;
			for (int i = 0; i < list.getHeaderViewsCount(); i++) {
				View found = find(list.getAdapter().getView(i, null, list), test);
				if (found != null) {
					return found;
				}
			}
		}
		// A ListView is also a ViewGroup, so after its headers its attached rows are searched as
		// well.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
