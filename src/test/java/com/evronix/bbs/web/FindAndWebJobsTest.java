package com.evronix.bbs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evronix.bbs.AppTestBase;
import com.evronix.bbs.R;
import com.evronix.bbs.activity.AddressManageActivity;
import com.evronix.bbs.activity.CircleListActivity;
import com.evronix.bbs.activity.FindActivity;
import com.evronix.bbs.activity.MainActivity;
import com.evronix.bbs.activity.PostActivity;
import com.evronix.bbs.activity.SearchclassifyActivity;
import com.evronix.bbs.activity.WebViewActivity;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.standin.User;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.InJavaScriptLocalObj;
import com.evronix.bbs.widget.PullToRefreshWebview;
import com.evronix.bbs.widget.WidgetMenuItem;
import com.google.gson.JsonElement;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The find tab (find_tools: the server's tools, each opening its page or screen) and the in-app
 * web pages (WebViewActivity): the address each one loads on the stand-in server, and what each
 * link and page call that the screen intercepts does. No page is drawn under Robolectric, so the
 * tests hand links to the screen's WebViewClient and calls to its local_obj as a page would.
 */
public class FindAndWebJobsTest extends AppTestBase {

	@Test
	public void findTabListsServerToolsAndOneOpensItsPage() {
		MainActivity main = startApp();
		FindActivity find = (FindActivity) tab(main, 3);
		final LinearLayout tools = (LinearLayout) find.findViewById(R.id.ll_tools);
		waitUntil("the tools", () -> tools.getChildCount() > 0);
		assertEquals(seedTitles(), toolTitles(tools));

		row(tools, "预产期计算").performClick();
		Intent page = nextStarted(find);
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(server.baseUrl() + "/tools/due-date.html", page.getStringExtra("url"));
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
		long id = BbsApplication.getInstance().getUserId_2();
		assertTrue(loaded(web).startsWith(server.baseUrl() + "/tools/due-date.html?"));
		assertTrue(loaded(web).endsWith("user_id=" + id));
		assertEquals("预产期计算", text(web, R.id.topbar_title));

		row(tools, "新手妈妈圈").performClick();
		Intent circle = nextStarted(find);
		assertEquals(CircleListActivity.class.getName(), circle.getComponent().getClassName());
		assertEquals(301, circle.getIntExtra("cid", 0));
	}

	@Test
	public void mineTabLoadsTheLoggedInUsersPage() {
		MainActivity main = startApp();
		WebViewActivity mine = (WebViewActivity) tab(main, 4);
		long id = BbsApplication.getInstance().getUserId_2();
		assertEquals(server.baseUrl() + "/user/index?showtitle=false&buttontype=setting&person_id=" + id
				+ "&user_id=" + id, loaded(mine));
		// showtitle=false: the page brings its own head
		assertEquals(View.GONE, mine.findViewById(R.id.title_layout).getVisibility());

		// back on a main tab's page goes to the home tab
		mine.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, main.getTabHost().getCurrentTab());
		assertFalse(mine.isFinishing());
	}

	@Test
	public void linksLoadInThePageAreCountedAndTitledAndBackClosesIt() {
		startApp();
		WebViewActivity web = open(HttpUtil.getHtml5Url("help-15.html"), "帮助");
		assertTrue(loaded(web).startsWith(server.baseUrl() + "/help-15.html?"));
		assertEquals("帮助", text(web, R.id.topbar_title));

		// a link is loaded by the WebView itself; the screen asks the loaded page for its source
		String link = server.baseUrl() + "/circle/posts?circle_id=301&post_id=9";
		follow(web, link);
		assertTrue(loaded(web).startsWith("javascript:window.local_obj.showSource("));
		// and counts the page, and the circle it shows, in the statistics it sends every 2 minutes
		waitUntil("the statistics sent", () -> {
			boolean sent = analytics().contains("\"content\":\"" + link + "\"")
					&& analytics().contains(WebViewActivity.class.getName() + "|2|301");
			if (!sent) {
				advance(2 * 60 * 1000);
			}
			return sent;
		});

		shadowOf(webView(web)).getWebChromeClient().onReceivedTitle(webView(web), "金币规则");
		assertEquals("金币规则", text(web, R.id.topbar_title));
		web.findViewById(R.id.topbar_back_setting).performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	public void eachRightButtonDoesItsJob() {
		startApp();
		// circle pages (CircleActivityFragment): search opens the circle search
		WebViewActivity circles = open(HttpUtil.getHtml5Url(
				"circle/list?showtitle=true&&buttontype=searchcircle&category_id=1"), null);
		assertTrue(circles.findViewById(R.id.topbar_rightbtn_setting).isShown());
		circles.findViewById(R.id.topbar_rightbtn_setting).performClick();
		Intent search = shadowOf(circles).getNextStartedActivity();
		assertEquals(SearchclassifyActivity.class.getName(), search.getComponent().getClassName());
		assertEquals(5, search.getIntExtra("type", 0));

		// a circle's page with sendnote: posts in the circle the page shows
		WebViewActivity posts = open(HttpUtil.getHtml5Url("circle/posts?buttontype=sendnote"), null);
		follow(posts, server.baseUrl() + "/circle/posts?circle_id=301");
		posts.findViewById(R.id.topbar_rightbtn_setting).performClick();
		Intent post = shadowOf(posts).getNextStartedActivity();
		assertEquals(PostActivity.class.getName(), post.getComponent().getClassName());
		assertEquals("301", post.getStringExtra("cid"));

		WebViewActivity refresh = open(HttpUtil.getHtml5Url("cotest/gold?buttontype=refresh"), null);
		refresh.findViewById(R.id.topbar_rightbtn_setting).performClick();
		assertEquals(1, shadowOf(webView(refresh)).getReloadInvocations());

		WebViewActivity user = open(HttpUtil.getHtml5Url("user/index?showtitle=true&buttontype=setting"), null);
		user.findViewById(R.id.topbar_rightbtn_setting).performClick();
		Intent settings = shadowOf(user).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), settings.getComponent().getClassName());
		assertEquals(server.baseUrl() + "/user/settings?showtitle=true", settings.getStringExtra("url"));
		assertEquals("设置", settings.getStringExtra("title"));
	}

	@Test
	public void pageEditsTheAddressAndReloadsAfter() {
		startApp();
		WebViewActivity web = open(HttpUtil.getHtml5Url("goods/order?showtitle=true"), null);
		fromPage(() -> localObj(web).editAddress());
		Intent edit = shadowOf(web).getNextStartedActivityForResult().intent;
		assertEquals(AddressManageActivity.class.getName(), edit.getComponent().getClassName());
		shadowOf(web).receiveResult(edit, Activity.RESULT_OK, new Intent());
		assertEquals(1, shadowOf(webView(web)).getReloadInvocations());
	}

	@Test
	public void pagePhotographsTheWallPictureUploadsAndSavesIt() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		MainActivity main = startApp();
		WebViewActivity mine = (WebViewActivity) tab(main, 4);
		fromPage(() -> localObj(mine).showAddPhotoPopWindow(true));
		Dialog sheet = ShadowDialog.getLatestDialog();
		// the wall picture may also come from the picture library
		assertEquals(View.VISIBLE, sheet.findViewById(R.id.btn_pick_library).getVisibility());
		sheet.findViewById(R.id.btn_take_photo).performClick();
		assertFalse(sheet.isShowing());
		Intent camera = shadowOf(mine).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// the camera writes its photo where it was asked to
		writePhoto(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(mine).receiveResult(camera, Activity.RESULT_OK, null);

		waitUntil("the wall picture saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		User me = store().users.get(BbsApplication.getInstance().getUserId_2());
		synchronized (store()) {
			assertTrue(me.background, store().files.containsKey(me.background.substring(server.baseUrl().length())));
			assertNull(me.avatar);
		}
		// the page shows it
		assertEquals(1, shadowOf(webView(mine)).getReloadInvocations());
	}

	// ---- helpers ----

	/** Opens a page as the app's callers do (CommentUtils.IntentActivity and the like). */
	private static WebViewActivity open(String url, String title) {
		Intent intent = new Intent(BbsApplication.getInstance(), WebViewActivity.class);
		intent.putExtra("url", url);
		if (title != null) {
			intent.putExtra("title", title);
		}
		return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
	}

	private static WebView webView(WebViewActivity web) {
		return ((PullToRefreshWebview) web.findViewById(R.id.pfv_content)).getRefreshableView();
	}

	/** The last page address the screen loaded (not the javascript: calls it makes). */
	private static String loaded(WebViewActivity web) {
		return shadowOf(webView(web)).getLastLoadedUrl();
	}

	/** A link followed in the page: the WebView asks the screen's client, then loads it. */
	private static void follow(WebViewActivity web, String url) {
		WebView view = webView(web);
		ShadowWebView shadow = shadowOf(view);
		WebViewClient client = shadow.getWebViewClient();
		assertFalse(client.shouldOverrideUrlLoading(view, url));
		view.loadUrl(url);
		client.onPageStarted(view, url, null);
		client.onPageFinished(view, url);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the app has posted to the statistics address. */
	private static String analytics() {
		synchronized (store()) {
			return store().analytics.toString();
		}
	}

	private static InJavaScriptLocalObj localObj(WebViewActivity web) {
		return (InJavaScriptLocalObj) shadowOf(webView(web)).getJavascriptInterface("local_obj");
	}

	/** Runs a page's call on a thread of its own, as the WebView's JavaBridge thread does. */
	private static void fromPage(Runnable call) {
		Thread t = new Thread(call);
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void writePhoto(File f) throws Exception {
		f.getParentFile().mkdirs();
		Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	/**
	 * The device's media scanner, as far as a camera intent of an app that targets an old SDK needs
	 * it: scan_file (arg the file's path) answers the file's own uri.
	 */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			if (!"scan_file".equals(method)) {
				return null;
			}
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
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

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The titles of the tools in the server's seed data. */
	private static List<String> seedTitles() {
		List<String> titles = new ArrayList<String>();
		for (JsonElement e : store().seedList("find_tools")) {
			titles.add(e.getAsJsonObject().get("title").getAsString());
		}
		return titles;
	}

	private static List<String> toolTitles(LinearLayout tools) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < tools.getChildCount(); i++) {
			if (tools.getChildAt(i) instanceof WidgetMenuItem) {
				titles.add(((TextView) tools.getChildAt(i).findViewById(R.id.widget_menuitem_title)).getText().toString());
			}
		}
		return titles;
	}

	private static View row(LinearLayout tools, String title) {
		for (int i = 0; i < tools.getChildCount(); i++) {
			View v = tools.getChildAt(i);
			if (v instanceof WidgetMenuItem
					&& title.equals(((TextView) v.findViewById(R.id.widget_menuitem_title)).getText().toString())) {
				return v;
			}
		}
		throw new AssertionError("no tool " + title);
	}
}
