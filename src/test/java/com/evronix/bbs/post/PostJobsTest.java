package com.evronix.bbs.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.evronix.bbs.adapter.HomeMainAdapter;
import com.evronix.bbs.model.CicleDataModel;
import com.evronix.bbs.request.PostRequest;
import com.evronix.bbs.request.ReportRequest;
import com.evronix.bbs.response.PostResponse;
import com.evronix.bbs.standin.Store;
import com.google.gson.JsonObject;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Posts: writing one into a circle (PostActivity, with a tag and a camera picture through
 * UploadImgActivity), reading it (PostDetailActivity), commenting and replying, liking,
 * collecting, reporting and sharing it.
 */
public class PostJobsTest extends AppTestBase {
	private static final String A = "13800000001";
	private static final String B = "13800000002";
	private static final String PW = "secret123";
	private static final int CIRCLE = 301;

	@Test
	public void publishWithTagAndPictureIntoJoinedCircle() throws Exception {
		MainActivity main = startApp(A);
		CircleListActivity circle = openCircle(main);
		join(circle);
		circle.findViewById(R.id.bnt_re_post).performClick();
		PostActivity post = follow(circle, PostActivity.class);
		setText(post, R.id.post_title, "宝宝第一口辅食");
		setText(post, R.id.post_content, "米粉加一点点水，宝宝很爱吃");
		pickTag(post, "辅食");
		assertEquals("辅食", ((TextView) post.findViewById(R.id.tag_show)).getText().toString());
		String url = addCameraPicture(post);
		assertTrue(url, url.startsWith(server.baseUrl() + "/files/"));

		post.findViewById(R.id.sendpost).performClick();
		waitUntil("the post published", post::isFinishing);
		assertEquals("发帖成功！", ShadowToast.getTextOfLatestToast());
		JsonObject row = onlyPost();
		assertEquals(CIRCLE, row.get("circle_id").getAsInt());
		assertEquals("[31]", row.get("tag_ids").toString());
		assertEquals(url, row.getAsJsonArray("image_urls").get(0).getAsString());

		ListView posts = circle.findViewById(R.id.cicrlelist);
		waitUntil("the post in the circle", () -> adapter(posts).getCount() == 1);
		assertEquals("宝宝第一口辅食", ((TextView) adapter(posts).getView(0, null, posts).findViewById(R.id.cicrle_title)).getText().toString());
		ListView home = homeFeed(main);
		pull(home);
		waitUntil("the post on the home tab", () -> homeRows(home) == 1);
		assertEquals("宝宝第一口辅食", ((TextView) homeRow(home, 0).findViewById(R.id.txt_post_title)).getText().toString());
	}

	@Test
	public void readCommentAndReply() {
		long id = publishAs(A, "第一次胎动", "像小鱼吐泡泡");
		MainActivity main = startApp(B);
		PostDetailActivity detail = openFromHome(main);
		assertEquals("第一次胎动", text(detail, R.id.tiezi_title));
		assertEquals("像小鱼吐泡泡", text(detail, R.id.post_content));
		assertEquals(nickname(A), text(detail, R.id.post_user_name));

		detail.findViewById(R.id.post_comment_edit).performClick();
		send(detail, "好神奇，我也想感受一下");
		CommentAdapter comments = comments(detail);
		waitUntil("the comment in the list", () -> comments.getCount() == 1);
		assertEquals("全部评论(1)", text(detail, R.id.comment_num_text));

		loginAs(A, PW);
		PostDetailActivity own = openFromHome(main);
		CommentAdapter mine = comments(own);
		waitUntil("B's comment", () -> mine.getCount() == 1);
		ListView list = own.findViewById(R.id.commentlist);
		list.performItemClick(mine.getView(0, null, list), 0, 0);
		advance(100);
		assertEquals("回复@" + nickname(B) + ": ", dialogWith(R.id.comment_edit).<EditText>findViewById(R.id.comment_edit).getHint().toString());
		send(own, "是呀，特别奇妙");
		waitUntil("the reply in the list", () -> mine.getCount() == 2);
		View reply = mine.getView(1, null, list);
		assertEquals("是呀，特别奇妙", ((TextView) reply.findViewById(R.id.comment_content)).getText().toString());
		assertEquals(nickname(B) + " :好神奇，我也想感受一下", ((TextView) reply.findViewById(R.id.replys)).getText().toString());
		assertEquals("2楼", ((TextView) reply.findViewById(R.id.post_floor)).getText().toString());
		assertEquals(1, notices(A, id));
		assertEquals(1, notices(B, id));
	}

	@Test
	public void likeAndCollectChangeAndChangeBack() {
		publishAs(A, "待产包清单", "妈妈和宝宝的都在这");
		MainActivity main = startApp(B);
		PostDetailActivity detail = openFromHome(main);
		TextView likes = detail.findViewById(R.id.post_dianzan);
		assertEquals(R.drawable.icon_zan_no, leftIcon(likes));
		likes.performClick();
		waitUntil("the like", () -> "1".equals(likes.getText().toString()));
		assertEquals(R.drawable.icon_zan_yes, leftIcon(likes));
		likes.performClick();
		waitUntil("the like taken back", () -> "".equals(likes.getText().toString()));
		assertEquals(R.drawable.icon_zan_no, leftIcon(likes));

		ImageView mark = detail.findViewById(R.id.zan_img);
		mark.performClick();
		waitUntil("the collect", () -> "收藏成功！".equals(prompt()));
		assertEquals(R.drawable.icon_collect_end, icon(mark));
		PostDetailActivity again = openFromHome(main);
		ImageView kept = again.findViewById(R.id.zan_img);
		assertEquals(R.drawable.icon_collect_end, icon(kept));
		kept.performClick();
		waitUntil("the collect taken back", () -> "取消收藏！".equals(prompt()));
		assertEquals(R.drawable.icon_collect_new, icon(kept));
		assertEquals(R.drawable.icon_collect_new, icon(openFromHome(main).findViewById(R.id.zan_img)));
	}

	@Test
	public void reportOpensReportPageOnceReportedSaysSo() {
		long id = publishAs(A, "求推荐奶粉", "哪个牌子好");
		MainActivity main = startApp(B);
		PostDetailActivity detail = openFromHome(main);
		menuItem(detail, R.id.tag_report).performClick();
		Intent page = nextStarted(detail);
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(server.baseUrl() + "/report?report_type=1&id=" + id, page.getStringExtra("url"));

		ReportRequest report = new ReportRequest();
		report.setMethod("set_report_in");
		report.setId((int) id);
		report.setReport_type(1);
		assertEquals(0, call(report).getCode()); // what the report page sends
		PostDetailActivity again = openFromHome(main);
		menuItem(again, R.id.tag_report).performClick();
		assertEquals("你已举报过！", ShadowToast.getTextOfLatestToast());
		PostResponse twice = call(report);
		assertEquals(1, twice.getCode());
		assertEquals("你已举报过！", twice.getMsg());
	}

	@Test
	public void shareGoesToShareServiceWithPostAndItsPage() {
		publishAs(A, "产后修复心得", "坚持做凯格尔运动");
		MainActivity main = startApp(B);
		PostDetailActivity detail = openFromHome(main);
		detail.findViewById(R.id.share_img).performClick();
		waitUntil("the share", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		UMSocialService share = UMServiceFactory.getUMSocialService("com.umeng.share");
		assertEquals("产后修复心得", share.shareMedia.title);
		assertEquals("坚持做凯格尔运动", share.shareContent);
		assertTrue(share.shareMedia.targetUrl, share.shareMedia.targetUrl.startsWith(server.baseUrl() + "/post/"));
	}

	@Test
	public void postWithoutTitleIsStoppedAndSendsNothing() {
		PostActivity post = openPostActivity(startApp(A));
		setText(post, R.id.post_content, "没有标题的内容");
		int dialogs = ShadowDialog.getShownDialogs().size();
		post.findViewById(R.id.sendpost).performClick();
		shadowOf(Looper.getMainLooper()).idle();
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
		synchronized (store()) {
			store().sessions.clear();
		}
		setText(post, R.id.post_title, "标题");
		post.findViewById(R.id.sendpost).performClick();
		Intent login = nextStarted(post);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(0, postCount());
	}

	// ---- helpers ----

	/** Registers phone, logs her in and publishes a post through PostRequest; returns its id. */
	private static long publishAs(String phone, String title, String content) {
		registerUser(phone, PW);
		loginAs(phone, PW);
		PostRequest request = new PostRequest();
		request.setCircle_id(CIRCLE);
		request.setTitle(title);
		request.setContent(content);
		request.setPost_tag_ids("0");
		request.setImages("");
		assertEquals(0, call(request).getCode());
		synchronized (store()) {
			List<JsonObject> posts = store().table("posts");
			return posts.get(posts.size() - 1).get("post_id").getAsLong();
		}
	}

	private static String nickname(String phone) {
		synchronized (store()) {
			return store().usersByPhone.get(phone).nickname;
		}
	}

	/** Opens circle 新手妈妈 from the circles tab, category 育儿 (the fourth tab). */
	private static CircleListActivity openCircle(MainActivity main) {
		CircleActivity circles = (CircleActivity) tab(main, 1);
		RadioGroup tabs = circles.findViewById(R.id.topic_list_radioGroup_menus);
		waitUntil("the category tabs", () -> tabs.getChildCount() > 3);
		tabs.getChildAt(3).performClick();
		waitUntil("the page of 育儿", () -> {
			advance(100);
			return circles.pages.get(3).getView() != null;
		});
		ListView list = circles.pages.get(3).getView().findViewById(R.id.my_cicle_grid);
		waitUntil("the circles of 育儿", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		int row = 0;
		while (((CicleDataModel) list.getAdapter().getItem(row)).getCircle_id() != CIRCLE) {
			row++;
		}
		list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
		return follow(circles, CircleListActivity.class);
	}

	/** Taps the circle page's join button and waits until it shows her in the circle. */
	private static void join(CircleListActivity circle) {
		ListView list = circle.findViewById(R.id.cicrlelist);
		HeaderViewListAdapter all = (HeaderViewListAdapter) list.getAdapter();
		ImageView button = null;
		for (int i = 0; button == null && i < all.getHeadersCount(); i++) {
			button = all.getView(i, null, list).findViewById(R.id.cicrle_deal);
		}
		ImageView join = button;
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
		HomePageActivity home = (HomePageActivity) tab(main, 0);
		Fragment f = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		return f.getView().findViewById(R.id.hostProcict_list);
	}

	/** A finger pulls the list down from its top and lets go (the list takes no touch for its first 3 s). */
	private static void pull(ListView list) {
		advance(3000);
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		for (int y = 140; y <= 500; y += 40) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 500, 0));
	}

	private static int homeRows(ListView list) {
		return adapter(list) instanceof HomeMainAdapter ? adapter(list).getCount() : 0;
	}

	private static View homeRow(ListView list, int i) {
		return adapter(list).getView(i, null, list);
	}

	/**
	 * Opens the newest post from the home tab (waiting for it there) and returns its detail
	 * screen once the post has loaded.
	 */
	private static PostDetailActivity openFromHome(MainActivity main) {
		ListView home = homeFeed(main);
		waitUntil("the post on the home tab", () -> homeRows(home) > 0);
		homeRow(home, 0).findViewById(R.id.ll_home_view).performClick();
		PostDetailActivity detail = follow(main, PostDetailActivity.class);
		waitUntil("the post", () -> text(detail, R.id.tiezi_title).length() > 0);
		return detail;
	}

	private static ListAdapter adapter(ListView list) {
		ListAdapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private static CommentAdapter comments(PostDetailActivity detail) {
		return (CommentAdapter) adapter(detail.findViewById(R.id.commentlist));
	}

	/** Types text into the open comment box and taps send. */
	private static void send(PostDetailActivity detail, String text) {
		Dialog box = dialogWith(R.id.comment_edit);
		((EditText) box.findViewById(R.id.comment_edit)).setText(text);
		box.findViewById(R.id.img_send).performClick();
		if (text.length() > 0) {
			waitUntil("the comment sent", () -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
		}
	}

	/** The shown dialog that holds the view id. */
	private static Dialog dialogWith(int id) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(id) != null) {
				return d;
			}
		}
		throw new AssertionError("no dialog shows " + id);
	}

	/** The text of the last PromptDialog shown, null when none shows. */
	private static String prompt() {
		String text = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(R.id.tip_show) != null) {
				text = ((TextView) d.findViewById(R.id.tip_show)).getText().toString();
			}
		}
		return text;
	}

	/** Opens the detail's menu (top right) and returns its item id. */
	private static View menuItem(PostDetailActivity detail, int id) {
		detail.findViewById(R.id.post_love).performClick();
		return latestPopup().getContentView().findViewById(id);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int icon(ImageView v) {
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	private static int leftIcon(TextView v) {
		return shadowOf(v.getCompoundDrawables()[0]).getCreatedFromResId();
	}

	/** The notices of phone's user about post id. */
	private static int notices(String phone, long id) {
		synchronized (store()) {
			long user = store().usersByPhone.get(phone).id;
			int n = 0;
			for (JsonObject row : store().table("notices")) {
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

	private static void setText(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Taps the tag row, waits for the server's tags in the popup and taps the one named name. */
	private static void pickTag(PostActivity post, String name) {
		post.findViewById(R.id.biaoqian_re).performClick();
		waitUntil("the tags", () -> latestPopup() != null && latestPopup().isShowing());
		PopupWindow pw = latestPopup();
		View row = findByText(pw.getContentView(), name);
		assertNotNull("tag " + name, row);
		((View) row.getParent()).performClick();
	}

	/**
	 * Taps the add-picture cell, takes a photo with the camera (a JPEG written where the app asked)
	 * and waits until its upload shows in the grid; returns the picture's URL.
	 */
	private static String addCameraPicture(PostActivity post) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		ViewGroup grid = post.findViewById(R.id.picGridView);
		waitUntil("the add cell", () -> grid.getChildCount() == 1);
		grid.getChildAt(0).findViewById(R.id.speech_img).performClick();
		UploadImgActivity upload = follow(post, UploadImgActivity.class);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo).performClick();
		Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		BufferedImage photo = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		ImageIO.write(photo, "jpg", new File(out.getPath()));
		shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
		waitUntil("the picture uploaded and in the grid", () -> grid.getChildCount() == 2);
		assertTrue(upload.isFinishing());
		return (String) grid.getChildAt(0).getTag();
	}

	/**
	 * The device's media store, as far as a camera intent needs it: Android scans the file that
	 * the app names as the photo's output (an app of target SDK 22) and hands the camera its URI.
	 */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The first TextView under root whose text is text. */
	private static View findByText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				View v = findByText(g.getChildAt(i), text);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	private static JsonObject onlyPost() {
		Store s = store();
		synchronized (s) {
			List<JsonObject> posts = s.table("posts");
			assertEquals(1, posts.size());
			return posts.get(0);
		}
	}
}
