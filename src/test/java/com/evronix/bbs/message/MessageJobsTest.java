/*
 * Robolectric tests of private messages and notices between two registered users. The logged-in
 * user is switched with loginAs while the same MainActivity stays open. Messages are sent through
 * the chat screen or directly with call, notices are added to the store, and the news screen is
 * reopened from the home tab's news icon to see each change. The helpers read badges, conversation
 * rows and list items through the adapters, counting beans by type so that items of other types
 * are not counted.
 */
package com.evronix.bbs.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evronix.bbs.AppTestBase;
import com.evronix.bbs.R;
import com.evronix.bbs.activity.LoginActivity;
import com.evronix.bbs.activity.MainActivity;
import com.evronix.bbs.activity.MessageActivity;
import com.evronix.bbs.activity.NewsActivity;
import com.evronix.bbs.activity.PostDetailActivity;
import com.evronix.bbs.model.MessageBean;
import com.evronix.bbs.model.NotificationBean;
import com.evronix.bbs.request.SendMessageRequest;
import com.evronix.bbs.standin.User;

import org.junit.Test;

/**
 * Messages and notices: NewsActivity (from the home tab's news icon) with its notices (page 0) and
 * conversations (page 1), and MessageActivity, one conversation.
 */
public class MessageJobsTest extends AppTestBase {
	/**
	 * A and B are the two users' phone numbers.
	 */
	private static final String A = "13800000001";
	private static final String B = "13800000002";

	@Test
	public void messageIsSeenAnsweredAndTheAnswerSeen() {
		User b = registerUser(B, PW);
		MainActivity main = startApp(A);

		// The sender's own message is placed "right".
		MessageActivity chat = openChatAsPostMenuDoes(main, b);
		send(chat, "你好，在吗");
		assertEquals("right", lastMessage(chat).getPosition());

		// Once B logs in, the news screen shows an unread total of 1, and the conversation row
		// also shows 1.
		loginAs(B, PW);
		NewsActivity news = openNews(main);
		waitUntil("B's unread total", () -> "1".equals(shown(news, R.id.txt_message_num)));
		View row = conversationRow(news, "你好，在吗");
		assertEquals("1", text(row, R.id.txt_no_msg_num));
		row.findViewById(R.id.ll_msg_view).performClick();
		MessageActivity answer = follow(news, MessageActivity.class);
		waitUntil("the conversation", () -> count(answer) == 1);
		// For B, the received message sits "left".
		assertEquals("left", lastMessage(answer).getPosition());
		send(answer, "在的，你好");
		answer.findViewById(R.id.topbar_back).performClick();
		assertTrue(answer.isFinishing());
		// The chat's result is handed to the news screen with receiveResult; with RESULT_OK the
		// news screen reloads and its unread total hides.
		shadowOf(news).receiveResult(new Intent(news, MessageActivity.class), Activity.RESULT_OK, null);
		waitUntil("B's unread total gone", () -> shown(news, R.id.txt_message_num) == null);

		// Back as A, B's answer is unread for A and becomes the second message of the
		// conversation, on the left.
		loginAs(A, PW);
		NewsActivity back = openNews(main);
		waitUntil("A's unread total", () -> "1".equals(shown(back, R.id.txt_message_num)));
		conversationRow(back, "在的，你好").findViewById(R.id.ll_msg_view).performClick();
		MessageActivity seen = follow(back, MessageActivity.class);
		waitUntil("the answer in A's conversation", () -> count(seen) == 2);
		assertEquals("left", lastMessage(seen).getPosition());
		assertEquals("在的，你好", lastMessage(seen).getMessage());
	}

	@Test
	public void deletingConversationRemovesIt() {
		User b = registerUser(B, PW);
		MainActivity main = startApp(A);
		// The message is sent directly with call, skipping the chat screen, and must return code
		// 0.
		SendMessageRequest hello = new SendMessageRequest();
		hello.setTo_user_id((int) b.id);
		hello.setMessage("删掉我");
		assertEquals(0, call(hello).getCode());

		NewsActivity news = openNews(main);
		conversationRow(news, "删掉我").findViewById(R.id.ll_msg_view).performClick();
		MessageActivity chat = follow(news, MessageActivity.class);
		waitUntil("the conversation", () -> count(chat) == 1);
		// Deleting closes the chat; a fresh news screen then shows the no-data view and no
		// MessageBean rows.
		chat.findViewById(R.id.img_delete_msg).performClick();
		waitUntil("the conversation closed", chat::isFinishing);

		NewsActivity again = openNews(main);
		waitUntil("no conversations", () -> messagePage(again).getView()
				.findViewById(R.id.ll_nodata_view).getVisibility() == View.VISIBLE);
		assertEquals(0, rowCount(again));
	}

	@Test
	public void emptyMessageIsRefusedByTheServer() {
		User b = registerUser(B, PW);
		MainActivity main = startApp(A);
		MessageActivity chat = openChatAsPostMenuDoes(main, b);
		// Sending with an empty box shows "请输入私信内容", and no messages row is written.
		chat.findViewById(R.id.txt_send_msg).performClick();
		waitForToast("请输入私信内容");
		synchronized (store()) {
			assertTrue(store().table("messages").isEmpty());
		}
	}

	@Test
	public void commentNoticeShowsAndOpeningItMarksItRead() {
		MainActivity main = startApp(A);
		long a = user(A).id;
		synchronized (store()) {
			// as the server does when another user comments on A's post 77
			store().addNotice(a, 1, "有人评论了你的帖子", "宝宝几个月会翻身？", 77);
			store().addNotice(a, 1, "有人评论了你的帖子", "三个月就会了", 77);
		}
		NewsActivity news = openNews(main);
		// Two unread notices show as "2" on the notices badge.
		waitUntil("two unread notices", () -> "2".equals(shown(news, R.id.txt_notif_num)));
		Fragment notices = page(news, 0);
		ListView list = (ListView) notices.getView().findViewById(R.id.hostProcict_list);
		waitUntil("the notices", () -> beans(list, NotificationBean.class) == 2);
		// The first notice row shows "三个月就会了", the later of the two added, on the unread
		// background colour.
		int first = position(list, NotificationBean.class, 0);
		View row = list.getAdapter().getView(first, null, list);
		assertEquals("三个月就会了", text(row, R.id.txt_content));
		View item = row.findViewById(R.id.ll_notif_view);
		assertEquals(news.getResources().getColor(R.color.news_nolook_bgcolor),
				((ColorDrawable) item.getBackground()).getColor());

		// Opening the notice starts PostDetailActivity and drops the badge to 1, while the bean
		// the adapter holds still reads is_view 0.
		item.performClick();
		assertStarted(nextStarted(news), PostDetailActivity.class);
		waitUntil("one unread notice", () -> "1".equals(shown(news, R.id.txt_notif_num)));
		assertEquals(0, ((NotificationBean) list.getAdapter().getItem(first)).getIs_view());
	}

	@Test
	public void endedSessionSendsTheUserToLogin() {
		MainActivity main = startApp(A);
		// endSessions ends the login, so opening news shows "请先登录" and starts LoginActivity.
		endSessions();
		NewsActivity news = openNews(main);
		waitForToast("请先登录");
		assertStarted(nextStarted(news), LoginActivity.class);
	}

	// ---- steps ----

	/** The conversation with u, opened with the intent the post screen's menu sends. */
	private static MessageActivity openChatAsPostMenuDoes(Activity from, User u) {
		// launch gets the user's id and an empty third argument; a title equal to u.nickname shows
		// that the conversation has loaded.
		MessageActivity.launch(from, (int) u.id, "");
		MessageActivity chat = follow(from, MessageActivity.class);
		String name = u.nickname;
		waitUntil("the conversation's title", () -> name.equals(text(chat, R.id.txt_username_title)));
		return chat;
	}

	/** The home tab's news icon, then the news screen. */
	private static NewsActivity openNews(MainActivity main) {
		Activity home = tab(main, 0);
		// mes_re on tab 0 is the news icon that starts NewsActivity.
		home.findViewById(R.id.mes_re).performClick();
		return follow(home, NewsActivity.class);
	}

	private static void send(MessageActivity chat, String text) {
		// The count before sending lets the wait require exactly one new row ending with this
		// text; after that the input box must be empty.
		int before = count(chat);
		((EditText) chat.findViewById(R.id.edit_msg_content)).setText(text);
		chat.findViewById(R.id.txt_send_msg).performClick();
		waitUntil("\"" + text + "\" in the conversation", () -> count(chat) == before + 1
				&& text.equals(lastMessage(chat).getMessage()));
		assertEquals("", ((EditText) chat.findViewById(R.id.edit_msg_content)).getText().toString());
	}

	private static int count(MessageActivity chat) {
		return ((ListView) chat.findViewById(R.id.msg_listview)).getAdapter().getCount();
	}

	private static MessageBean lastMessage(MessageActivity chat) {
		ListAdapter a = ((ListView) chat.findViewById(R.id.msg_listview)).getAdapter();
		// The last adapter item is the newest message.
		return (MessageBean) a.getItem(a.getCount() - 1);
	}

	/** The text of a badge while it shows, else null. */
	private static String shown(Activity a, int id) {
		TextView t = (TextView) a.findViewById(id);
		// Anything other than VISIBLE reads as null, so INVISIBLE and GONE badges look the same.
		return t.getVisibility() == View.VISIBLE ? t.getText().toString() : null;
	}

	/** The news screen's page (0 notices, 1 conversations), as its pager adapter tags it. */
	private static Fragment page(NewsActivity news, int index) {
		// pagerFragment finds the page by the tag its pager adapter gives; a missing page fails
		// the test.
		Fragment f = pagerFragment(news, index);
		assertNotNull("page " + index, f);
		return f;
	}

	private static Fragment messagePage(NewsActivity news) {
		return page(news, 1);
	}

	private static int rowCount(NewsActivity news) {
		return beans((ListView) messagePage(news).getView().findViewById(R.id.hostProcict_list),
				MessageBean.class);
	}

	/** The conversations page's row whose latest message is text, as the list shows it. */
	private static View conversationRow(NewsActivity news, String text) {
		// The second radio button moves the pager to page 1, the conversations.
		news.findViewById(R.id.tab_rb_2).performClick();
		assertEquals(1, ((ViewPager) news.findViewById(R.id.pager)).getCurrentItem());
		ListView list = (ListView) messagePage(news).getView().findViewById(R.id.hostProcict_list);
		// The wait only needs some conversation loaded; the scan then returns the row whose
		// message equals text, and fails if there is none.
		waitUntil("a conversation ending \"" + text + "\"", () -> beans(list, MessageBean.class) > 0);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof MessageBean && text.equals(((MessageBean) item).getMessage())) {
				return list.getAdapter().getView(i, null, list);
			}
		}
		throw new AssertionError("no conversation ending \"" + text + "\"");
	}

	/** How many of the list's items (headers and footers aside) are of type. */
	private static int beans(ListView list, Class<?> type) {
		ListAdapter a = list.getAdapter();
		int n = 0;
		for (int i = 0; a != null && i < a.getCount(); i++) {
			if (type.isInstance(a.getItem(i))) {
				n++;
			}
		}
		return n;
	}

	/** The list position of the index-th item of type. */
	private static int position(ListView list, Class<?> type, int index) {
		ListAdapter a = list.getAdapter();
		for (int i = 0, n = 0; i < a.getCount(); i++) {
			// n counts only items of type, because && skips n++ when the type does not match; for
			// index 1 over [other, bean, bean] this returns 2.
			if (type.isInstance(a.getItem(i)) && n++ == index) {
				return i;
			}
		}
		throw new AssertionError("no item " + index);
	}
}
