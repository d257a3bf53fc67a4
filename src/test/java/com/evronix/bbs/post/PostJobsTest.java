/*
 * Drives the post screens under Robolectric as two users, A and B, in circle 301. Each outcome is
 * checked both on screen and in the server store's posts, comments and notices tables. Most tests
 * seed a post with publishAs, which sends a PostRequest directly, then start the app as B and open
 * that post from the home tab through openFromHome. Tests that write posts through the screen
 * reach circle 301 with openCircle, which walks the circles tab to the 育儿 category and searches
 * its list. Server answers arrive asynchronously, so each step waits with waitUntil or
 * waitForToast before asserting, and table reads are done under synchronized (store()).
 */
package com.evronix.bbs.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evronix.bbs.AppTestBase;
import com.evronix.bbs.R;
import com.evronix.bbs.activity.CircleActivity;
import com.evronix.bbs.activity.CircleListActivity;
import com.evronix.bbs.activity.HomePageActivity;
import com.evronix.bbs.activity.LoginActivity;
import com.evronix.bbs.activity.MainActivity;
import com.evronix.bbs.activity.PostActivity;
import com.evronix.bbs.activity.PostDetailActivity;
import com.evronix.bbs.activity.UploadImgActivity;
import com.evronix.bbs.activity.WebViewActivity;
import com.evronix.bbs.adapter.CommentAdapter;
import com.evronix.bbs.model.CicleDataModel;
import com.evronix.bbs.request.PostRequest;
import com.evronix.bbs.request.ReportRequest;
import com.google.gson.JsonObject;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Posts: writing one into a circle (PostActivity, with a tag and a camera picture through
 * UploadImgActivity), reading it (PostDetailActivity), commenting and replying, liking,
 * collecting, reporting and sharing it, and deleting a comment.
 */
public class PostJobsTest extends AppTestBase {
	/**
	 * Two phones make the author and the reader different users: A writes, and B reads, comments
	 * and likes.
	 */
	private static final String A = "13800000001";
	private static final String B = "13800000002";
	/**
	 * Every post goes into this circle. openCircle looks it up by this id in the 育儿 list.
	 */
	private static final int CIRCLE = 301;

	@Test
	public void publishWithTagAndPictureIntoJoinedCircle() throws Exception {
		MainActivity main = startApp(A);
		CircleListActivity circle = openCircle(main);
		// She joins before posting, so the new post can be checked later in this circle's list.
		join(circle);
		circle.findViewById(R.id.bnt_re_post).performClick();
		PostActivity post = follow(circle, PostActivity.class);
		type(post, R.id.post_title, "宝宝第一口辅食");
		type(post, R.id.post_content, "米粉加一点点水，宝宝很爱吃");
		pickTag(post, "辅食");
		assertEquals("辅食", text(post, R.id.tag_show));
		// addCameraPicture returns the URL kept as the grid cell's tag. It must lie under the
		// server's /files/ path.
		String url = addCameraPicture(post);
		assertTrue(url, url.startsWith(server.baseUrl() + "/files/"));

		// while the circle is closed the server refuses the post: her draft stays for another try
		JsonObject closed;
		// Removing the circle's seed row makes the server see no such circle. The row is held in
		// closed so the same object can be put back afterwards.
		synchronized (store()) {
			closed = store().findSeed("circles", "circle_id", CIRCLE);
			store().seedList("circles").remove(closed);
		}
		post.findViewById(R.id.sendpost).performClick();
		// The refusal shows the no-circle message, and the typed title and chosen tag stay on
		// screen.
		waitForToast("请选择要发帖的圈子");
		assertEquals("宝宝第一口辅食", text(post, R.id.post_title));
		assertEquals("辅食", text(post, R.id.tag_show));
		synchronized (store()) {
			store().seedList("circles").add(closed);
		}
		// With the circle back, the second send succeeds and the screen closes.
		post.findViewById(R.id.sendpost).performClick();
		waitUntil("the post published", post::isFinishing);
		assertEquals("发帖成功！", ShadowToast.getTextOfLatestToast());
		JsonObject row = onlyPost();
		assertEquals(CIRCLE, row.get("circle_id").getAsInt());
		// The tag 辅食 is sent as the single id 31, and the post's only picture is the uploaded URL.
		assertEquals("[31]", row.get("tag_ids").toString());
		assertEquals(url, row.getAsJsonArray("image_urls").get(0).getAsString());

		ListView posts = circle.findViewById(R.id.cicrlelist);
		// The circle's list updates by itself. The home list needs a pull to refresh before the
		// post shows there.
		waitUntil("the post in the circle", () -> data(posts).getCount() == 1);
		assertEquals("宝宝第一口辅食", text(data(posts).getView(0, null, posts), R.id.cicrle_title));
		ListView home = homeFeed(main);
		pull(home);
		waitUntil("the post on the home tab", () -> homeRows(home) == 1);
		assertEquals("宝宝第一口辅食", text(homeRow(home, 0), R.id.txt_post_title));
	}

	@Test
	public void readCommentAndReply() {
		// publishAs returns the post's id, which is used at the end to count notices about it.
		long id = publishAs(A, "第一次胎动", "像小鱼吐泡泡");
		MainActivity main = startApp(B);
		PostDetailActivity detail = openFromHome(main);
		assertEquals("第一次胎动", text(detail, R.id.tiezi_title));
		assertEquals("像小鱼吐泡泡", text(detail, R.id.post_content));
		assertEquals(user(A).nickname, text(detail, R.id.post_user_name));

		// Tapping the comment field opens the dialog that send types into.
		detail.findViewById(R.id.post_comment_edit).performClick();
		send(detail, "好神奇，我也想感受一下");
		CommentAdapter comments = comments(detail);
		waitUntil("the comment in the list", () -> comments.getCount() == 1);
		// The header count follows the list: one comment gives 全部评论(1).
		assertEquals("全部评论(1)", text(detail, R.id.comment_num_text));

		// Logging in as A on the same main screen lets the author open her own post and reply to
		// B.
		loginAs(A, PW);
		PostDetailActivity own = openFromHome(main);
		CommentAdapter mine = comments(own);
		waitUntil("B's comment", () -> mine.getCount() == 1);
		// a draft left in the box does not turn the reply into a comment of its own
		own.findViewById(R.id.post_comment_edit).performClick();
		dialogWith(R.id.comment_edit).<EditText>findViewById(R.id.comment_edit).setText("还没想好");
		ListView list = own.findViewById(R.id.commentlist);
		list.performItemClick(mine.getView(0, null, list), 0, 0);
		// Advancing the clock 100 ms lets posted UI work run before the hint is read.
		advance(100);
		assertEquals("回复@" + user(B).nickname + ": ", dialogWith(R.id.comment_edit).<EditText>findViewById(R.id.comment_edit).getHint().toString());
		send(own, "是呀，特别奇妙");
		waitUntil("the reply in the list", () -> mine.getCount() == 2);
		View reply = mine.getView(1, null, list);
		assertEquals("是呀，特别奇妙", text(reply, R.id.comment_content));
		// The reply row quotes B's comment after her nickname, and as the second row it shows 2楼.
		assertEquals(user(B).nickname + " :好神奇，我也想感受一下", text(reply, R.id.replys));
		assertEquals("2楼", text(reply, R.id.post_floor));
		// A and B each have exactly one notice about this post.
		assertEquals(1, notices(A, id));
		assertEquals(1, notices(B, id));
	}

	@Test
	public void likeAndCollectChangeAndChangeBack() {
		publishAs(A, "待产包清单", "妈妈和宝宝的都在这");
		MainActivity main = startApp(B);
		PostDetailActivity detail = openFromHome(main);
		TextView likes = detail.findViewById(R.id.post_dianzan);
		// Icons compare by the resource the left drawable was made from: icon_zan_no before the
		// like, icon_zan_yes after.
		assertEquals(R.drawable.icon_zan_no, leftIcon(likes));
		likes.performClick();
		waitUntil("the like", () -> "1".equals(likes.getText().toString()));
		assertEquals(R.drawable.icon_zan_yes, leftIcon(likes));
		likes.performClick();
		// Taking the like back leaves the count text empty, not 0.
		waitUntil("the like taken back", () -> "".equals(likes.getText().toString()));
		assertEquals(R.drawable.icon_zan_no, leftIcon(likes));

		ImageView mark = detail.findViewById(R.id.zan_img);
		mark.performClick();
		waitUntil("the collect", () -> "收藏成功！".equals(prompt()));
		assertEquals(R.drawable.icon_collect_end, icon(mark));
		// A newly opened detail screen must show the collect state kept by the server, not the
		// state of the earlier screen.
		PostDetailActivity again = openFromHome(main);
		ImageView kept = again.findViewById(R.id.zan_img);
		assertEquals(R.drawable.icon_collect_end, icon(kept));
		kept.performClick();
		waitUntil("the collect taken back", () -> "取消收藏！".equals(prompt()));
		assertEquals(R.drawable.icon_collect_new, icon(kept));
		// A third opening confirms that the removal reached the server.
		assertEquals(R.drawable.icon_collect_new, icon(openFromHome(main).findViewById(R.id.zan_img)));
	}

	@Test
	public void reportOpensReportPageOnceReportedSaysSo() {
		long id = publishAs(A, "求推荐奶粉", "哪个牌子好");
		MainActivity main = startApp(B);
		PostDetailActivity detail = openFromHome(main);
		menuItem(detail, R.id.tag_report).performClick();
		Intent page = nextStarted(detail);
		assertStarted(page, WebViewActivity.class);
		// The report page is a WebViewActivity whose url carries report_type=1 and the post's id.
		assertEquals(server.baseUrl() + "/report?report_type=1&id=" + id, page.getStringExtra("url"));

		// The report is sent directly with the page's method and fields, so the next opening finds
		// the post already reported.
		ReportRequest report = new ReportRequest();
		report.setMethod("set_report_in");
		report.setId((int) id);
		report.setReport_type(1);
		assertEquals(0, call(report).getCode()); // what the report page sends
		PostDetailActivity again = openFromHome(main);
		menuItem(again, R.id.tag_report).performClick();
		assertEquals("你已举报过！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareGoesToShareServiceWithPostAndItsPage() {
		publishAs(A, "产后修复心得", "坚持做凯格尔运动");
		MainActivity main = startApp(B);
		PostDetailActivity detail = openFromHome(main);
		detail.findViewById(R.id.share_img).performClick();
		waitForToast("分享成功");
		// The share service under the descriptor com.umeng.share is read back for the title,
		// content and page of what was shared.
		UMSocialService share = UMServiceFactory.getUMSocialService("com.umeng.share");
		assertEquals("产后修复心得", share.shareMedia.title);
		assertEquals("坚持做凯格尔运动", share.shareContent);
		assertTrue(share.shareMedia.targetUrl, share.shareMedia.targetUrl.startsWith(server.baseUrl() + "/post/"));
	}

	@Test
	public void postWithoutTitleIsStoppedAndSendsNothing() {
		PostActivity post = openPostActivity(startApp(A));
		type(post, R.id.post_content, "没有标题的内容");
		// Shown dialogs are counted before the tap. An unchanged count afterwards means no waiting
		// dialog appeared, so no request went out.
		int dialogs = ShadowDialog.getShownDialogs().size();
		tap(post, R.id.sendpost);
		assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
		assertEquals("no waiting dialog: nothing sent", dialogs, ShadowDialog.getShownDialogs().size());
		assertFalse(post.isFinishing());
		assertEquals("没有标题的内容", text(post, R.id.post_content));
		assertEquals(0, postCount());
	}

	@Test
	public void commentWithoutTextIsStoppedAndSendsNothing() {
		publishAs(A, "孕期能喝咖啡吗", "一天一杯可以吗");
		MainActivity main = startApp(B);
		PostDetailActivity detail = openFromHome(main);
		detail.findViewById(R.id.post_comment_edit).performClick();
		int dialogs = ShadowDialog.getShownDialogs().size();
		// send waits for no success toast on empty text, since the screen refuses it before
		// sending.
		send(detail, "");
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals("no waiting dialog: nothing sent", dialogs, ShadowDialog.getShownDialogs().size());
		synchronized (store()) {
			assertEquals(0, store().table("comments").size());
		}
	}

	@Test
	public void publishingAfterSessionEndedOpensLogin() {
		PostActivity post = openPostActivity(startApp(A));
		// Sessions end on the server after the screen is open, so the send meets an ended session
		// and the app answers by starting the login screen.
		endSessions();
		type(post, R.id.post_title, "标题");
		tap(post, R.id.sendpost);
		assertStarted(nextStarted(post), LoginActivity.class);
		assertEquals(0, postCount());
	}

	@Test
	public void authorDeletesHerCommentFromThePostScreen() {
		publishAs(A, "奶睡要不要戒", "一岁了还要抱着奶睡");
		MainActivity main = startApp(B);
		PostDetailActivity detail = openFromHome(main);
		detail.findViewById(R.id.post_comment_edit).performClick();
		send(detail, "我家也是，慢慢来");
		CommentAdapter comments = comments(detail);
		waitUntil("her comment", () -> comments.getCount() == 1);

		// a long press on her comment offers copy, delete and report
		ListView list = detail.findViewById(R.id.commentlist);
		// The list's long-click listener is called directly with row 0, as a long press would do.
		// The popup it shows holds the 删除 entry.
		list.getOnItemLongClickListener().onItemLongClick(list, comments.getView(0, null, list), 0, 0);
		findText(latestPopup().getContentView(), "删除").performClick();
		waitForToast("删除成功！");
		waitUntil("the list without it", () -> comments(detail).getCount() == 0);
		synchronized (store()) {
			assertTrue(store().table("comments").isEmpty());
		}
	}

	// ---- helpers ----

	/** Registers phone, logs her in and publishes a post through PostRequest; returns its id. */
	private static long publishAs(String phone, String title, String content) {
		// loggedIn makes the request go out as phone's user. The post is sent with tag ids "0" and
		// an empty image string.
		loggedIn(phone);
		PostRequest request = new PostRequest();
		request.setCircle_id(CIRCLE);
		request.setTitle(title);
		request.setContent(content);
		request.setPost_tag_ids("0");
		request.setImages("");
		// Code 0 is the success answer that every direct call in these tests expects.
		assertEquals(0, call(request).getCode());
		// The new post is the last row of the posts table, and its post_id is returned.
		synchronized (store()) {
			List<JsonObject> posts = store().table("posts");
			return posts.get(posts.size() - 1).get("post_id").getAsLong();
		}
	}

	/** Opens circle 新手妈妈 from the circles tab, category 育儿 (the fourth tab). */
	private static CircleListActivity openCircle(MainActivity main) {
		// Tab 1 is the circles tab. Its category buttons arrive from the server, so the wait needs
		// more than three before child 3 can be tapped.
		CircleActivity circles = (CircleActivity) tab(main, 1);
		RadioGroup tabs = circles.findViewById(R.id.topic_list_radioGroup_menus);
		waitUntil("the category tabs", () -> tabs.getChildCount() > 3);
		tabs.getChildAt(3).performClick();
		// Each check advances the clock 100 ms so the pager can create the category's page. The
		// wait ends once that page has a view.
		waitUntil("the page of 育儿", () -> {
			advance(100);
			return circles.pages.get(3).getView() != null;
		});
		ListView list = circles.pages.get(3).getView().findViewById(R.id.my_cicle_grid);
		waitUntil("the circles of 育儿", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// Walks the rows until one has circle_id CIRCLE. This relies on that circle being in the
		// 育儿 list.
		int row = 0;
		while (((CicleDataModel) list.getAdapter().getItem(row)).getCircle_id() != CIRCLE) {
			row++;
		}
		list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
		return follow(circles, CircleListActivity.class);
	}

	/** Taps the circle page's join button and waits until it shows her in the circle. */
	private static void join(CircleListActivity circle) {
		// The join button sits in the list's header. It is enabled once the circle page has
		// loaded, and its icon turns to btn_c_two once she is a member.
		ImageView join = headerView(circle.findViewById(R.id.cicrlelist), R.id.cicrle_deal);
		waitUntil("the circle's page", join::isEnabled);
		join.performClick();
		waitUntil("her in the circle", () -> icon(join) == R.drawable.btn_c_two);
	}

	/** The post screen of circle 新手妈妈, from its page's post button. */
	private static PostActivity openPostActivity(MainActivity main) {
		CircleListActivity circle = openCircle(main);
		circle.findViewById(R.id.bnt_re_post).performClick();
		return follow(circle, PostActivity.class);
	}

	/** The home tab's list of recommended posts. */
	private static ListView homeFeed(MainActivity main) {
		// Tab 0 is the home tab, and page 0 of its pager is the recommended feed.
		return homeFeed((HomePageActivity) tab(main, 0), 0);
	}

	/**
	 * Opens the newest post from the home tab (waiting for it there) and returns its detail
	 * screen once the post has loaded.
	 */
	private static PostDetailActivity openFromHome(MainActivity main) {
		ListView home = homeFeed(main);
		// Row 0 is the newest post. The detail screen counts as loaded once its title text is
		// non-empty.
		waitUntil("the post on the home tab", () -> homeRows(home) > 0);
		homeRow(home, 0).findViewById(R.id.ll_home_view).performClick();
		PostDetailActivity detail = follow(main, PostDetailActivity.class);
		waitUntil("the post", () -> text(detail, R.id.tiezi_title).length() > 0);
		return detail;
	}

	/** Types text into the open comment box and taps send. */
	private static void send(PostDetailActivity detail, String text) {
		// The comment box is found among the shown dialogs by its edit view.
		Dialog box = dialogWith(R.id.comment_edit);
		((EditText) box.findViewById(R.id.comment_edit)).setText(text);
		box.findViewById(R.id.img_send).performClick();
		// Only a non-empty send waits for 发表成功, because an empty one is refused before anything
		// goes out.
		if (text.length() > 0) {
			waitForToast("发表成功");
		}
	}

	/** The shown dialog that holds the view id. */
	private static Dialog dialogWith(int id) {
		Dialog d = shownDialog(shown -> shown.findViewById(id) != null);
		// A missing dialog fails here with the id in the message, instead of failing later on
		// null.
		if (d == null) {
			throw new AssertionError("no dialog shows " + id);
		}
		return d;
	}

	/** Opens the detail's menu (top right) and returns its item id. */
	private static View menuItem(PostDetailActivity detail, int id) {
		// post_love opens the menu popup, and the item is looked up in the latest popup's content.
		detail.findViewById(R.id.post_love).performClick();
		return latestPopup().getContentView().findViewById(id);
	}

	private static int icon(ImageView v) {
		// getCreatedFromResId gives the resource a drawable came from, so icons compare by
		// resource id.
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	private static int leftIcon(TextView v) {
		// Index 0 of getCompoundDrawables is the left drawable.
		return shadowOf(v.getCompoundDrawables()[0]).getCreatedFromResId();
	}

	/** The notices of phone's user about post id. */
	private static int notices(String phone, long id) {
		long user = user(phone).id;
		synchronized (store()) {
			int n = 0;
			for (JsonObject row : store().table("notices")) {
				// A row adds 1 only when both its user_id and its post_id match.
				n += row.get("user_id").getAsLong() == user && row.get("post_id").getAsLong() == id ? 1 : 0;
			}
			return n;
		}
	}

	private static int postCount() {
		synchronized (store()) {
			return store().table("posts").size();
		}
	}

	/**
	 * Taps the add-picture cell, takes a photo with the camera and waits until its upload shows
	 * in the grid; returns the picture's URL.
	 */
	private static String addCameraPicture(PostActivity post) throws Exception {
		// The grid starts with only the add cell and grows to two once the picture is in. The
		// picture then sits at index 0 and carries its URL as its tag.
		cameraReady();
		ViewGroup grid = post.findViewById(R.id.picGridView);
		waitUntil("the add cell", () -> grid.getChildCount() == 1);
		grid.getChildAt(0).findViewById(R.id.speech_img).performClick();
		UploadImgActivity upload = follow(post, UploadImgActivity.class);
		// The upload screen opens a chooser dialog, and its take-photo button leads to takePhoto.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo).performClick();
		takePhoto(upload);
		waitUntil("the picture uploaded and in the grid", () -> grid.getChildCount() == 2);
		// The upload screen has closed itself once the picture was added.
		assertTrue(upload.isFinishing());
		return (String) grid.getChildAt(0).getTag();
	}

	private static JsonObject onlyPost() {
		synchronized (store()) {
			List<JsonObject> posts = store().table("posts");
			// Fails unless exactly one post exists, so the refused first send must have stored
			// nothing.
			assertEquals(1, posts.size());
			return posts.get(0);
		}
	}
}
