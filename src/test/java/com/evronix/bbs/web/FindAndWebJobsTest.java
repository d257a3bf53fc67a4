/*
 * Runs the app under Robolectric against the test server and follows the find tab and
 * WebViewActivity through the intents they start, the addresses they load and the top bar they
 * set. Each test starts the app with startApp, then either picks a tab or opens WebViewActivity
 * with an intent built the way the app's callers build it. Results are read from Robolectric's
 * shadows: the WebView's last loaded URL, its reload count and its chrome client, and the
 * activity's next started intent. follow() stands in for a click on a link by calling the
 * WebViewClient in the order a WebView would, then running the main looper.
 */
package com.evronix.bbs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.evronix.bbs.AppTestBase;
import com.evronix.bbs.R;
import com.evronix.bbs.activity.CircleListActivity;
import com.evronix.bbs.activity.FindActivity;
import com.evronix.bbs.activity.MainActivity;
import com.evronix.bbs.activity.PostActivity;
import com.evronix.bbs.activity.SearchclassifyActivity;
import com.evronix.bbs.activity.WebViewActivity;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.widget.WidgetMenuItem;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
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
		// The tools arrive from the server after the tab is shown, so the test waits for rows
		// before comparing them.
		waitUntil("the tools", () -> tools.getChildCount() > 0);
		// Order matters: the rows must show the seed titles in seed order, and only WidgetMenuItem
		// rows are counted.
		assertEquals(seedTitles(), toolTitles(tools));

		row(tools, "预产期计算").performClick();
		Intent page = nextStarted(find);
		assertStarted(page, WebViewActivity.class);
		// The intent carries the tool's page address resolved against the test server's base URL.
		assertEquals(server.baseUrl() + "/tools/due-date.html", page.getStringExtra("url"));
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
		long id = BbsApplication.getInstance().getUserId_2();
		// On load the screen appends the signed-in user's id, so the loaded address is the
		// intent's address plus ?user_id=<id>.
		assertEquals(server.baseUrl() + "/tools/due-date.html?user_id=" + id, loaded(web));
		assertEquals("预产期计算", text(web, R.id.topbar_title));

		row(tools, "新手妈妈圈").performClick();
		Intent circle = nextStarted(find);
		assertStarted(circle, CircleListActivity.class);
		// A circle tool opens CircleListActivity with its circle id as an int extra, here the
		// seeded 301.
		assertEquals(301, circle.getIntExtra("cid", 0));
	}

	@Test
	public void mineTabLoadsTheLoggedInUsersPage() {
		MainActivity main = startApp();
		WebViewActivity mine = mine(main);
		long id = BbsApplication.getInstance().getUserId_2();
		// person_id and user_id are both the logged-in user's id, so the mine tab shows the user's
		// own page.
		assertEquals(server.baseUrl() + "/user/index?showtitle=false&buttontype=setting&person_id=" + id
				+ "&user_id=" + id, loaded(mine));
		String page = page(loaded(mine));
		// The body served at that address must carry the user's nickname as its heading and a gold
		// count of 0.
		assertTrue(page, page.contains("<h1>" + user("13800000000").nickname + "</h1>"));
		assertTrue(page, page.contains("金币：0"));
		// showtitle=false: the page brings its own head
		assertEquals(View.GONE, mine.findViewById(R.id.title_layout).getVisibility());

		// back on a main tab's page goes to the home tab
		mine.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The screen handles back itself: the host switches to tab 0 and the activity stays open.
		assertEquals(0, main.getTabHost().getCurrentTab());
		assertFalse(mine.isFinishing());
	}

	@Test
	public void linksLoadInThePageAreCountedAndTitledAndBackClosesIt() {
		startApp();
		WebViewActivity web = open(HttpUtil.getHtml5Url("help-15.html"), "帮助");
		// Only the part up to the query is fixed; the parameters getHtml5Url adds are not pinned
		// here.
		assertTrue(loaded(web).startsWith(server.baseUrl() + "/help-15.html?"));
		assertEquals("帮助", text(web, R.id.topbar_title));

		// a link is loaded by the WebView itself; the screen asks the loaded page for its source
		String link = server.baseUrl() + "/circle/posts?circle_id=301&post_id=9";
		follow(web, link);
		// After onPageFinished, the last load is the javascript: call the screen makes, not the
		// link itself.
		assertTrue(loaded(web).startsWith("javascript:window.local_obj.showSource("));
		// and counts the page, and the circle it shows, in the statistics it sends every 2 minutes
		waitUntil("the statistics sent", () -> {
			// The upload must hold the link as a content field, and an entry joining the activity
			// class name, 2 and circle id 301 with '|'.
			boolean sent = analytics().contains("\"content\":\"" + link + "\"")
					&& analytics().contains(WebViewActivity.class.getName() + "|2|301");
			if (!sent) {
				// Each miss moves the clock on two minutes, so the periodic send gets its turn
				// without a real wait.
				advance(2 * 60 * 1000);
			}
			return sent;
		});

		// A page title from the chrome client replaces the intent's title in the top bar.
		shadowOf(webView(web)).getWebChromeClient().onReceivedTitle(webView(web), "金币规则");
		assertEquals("金币规则", text(web, R.id.topbar_title));
		// The top bar's back button finishes the screen, even after a link was followed inside it.
		web.findViewById(R.id.topbar_back_setting).performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	public void eachRightButtonDoesItsJob() {
		startApp();
		// circle pages (CircleActivityFragment): search opens the circle search
		WebViewActivity circles = open(HttpUtil.getHtml5Url(
				"circle/list?showtitle=true&&buttontype=searchcircle&category_id=1"), null);
		// The page's buttontype parameter chooses what the right top-bar button does; for
		// searchcircle it must be shown.
		assertTrue(circles.findViewById(R.id.topbar_rightbtn_setting).isShown());
		circles.findViewById(R.id.topbar_rightbtn_setting).performClick();
		Intent search = shadowOf(circles).getNextStartedActivity();
		assertStarted(search, SearchclassifyActivity.class);
		// The circle search is opened with type 5 as an int extra.
		assertEquals(5, search.getIntExtra("type", 0));

		// a circle's page with sendnote: posts in the circle the page shows
		WebViewActivity posts = open(HttpUtil.getHtml5Url("circle/posts?buttontype=sendnote"), null);
		// The screen learns the circle from the followed link's circle_id, since the page's own
		// address carries none.
		follow(posts, server.baseUrl() + "/circle/posts?circle_id=301");
		posts.findViewById(R.id.topbar_rightbtn_setting).performClick();
		Intent post = shadowOf(posts).getNextStartedActivity();
		assertStarted(post, PostActivity.class);
		// Here the circle id travels as a String extra, unlike the int cid that CircleListActivity
		// gets.
		assertEquals("301", post.getStringExtra("cid"));

		WebViewActivity refresh = open(HttpUtil.getHtml5Url("cotest/gold?buttontype=refresh"), null);
		refresh.findViewById(R.id.topbar_rightbtn_setting).performClick();
		// refresh reloads the WebView in place instead of starting a screen.
		assertEquals(1, shadowOf(webView(refresh)).getReloadInvocations());

		WebViewActivity user = open(HttpUtil.getHtml5Url("user/index?showtitle=true&buttontype=setting"), null);
		user.findViewById(R.id.topbar_rightbtn_setting).performClick();
		Intent settings = shadowOf(user).getNextStartedActivity();
		assertStarted(settings, WebViewActivity.class);
		// setting opens another WebViewActivity on the settings page, with showtitle=true and the
		// title 设置 supplied by the screen.
		assertEquals(server.baseUrl() + "/user/settings?showtitle=true", settings.getStringExtra("url"));
		assertEquals("设置", settings.getStringExtra("title"));
	}

	// ---- helpers ----

	/** Opens a page as the app's callers do (CommentUtils.IntentActivity and the like). */
	private static WebViewActivity open(String url, String title) {
		// The title extra is left out entirely when null, so the screen gets no title at all
		// rather than an empty one.
		Intent intent = new Intent(BbsApplication.getInstance(), WebViewActivity.class);
		intent.putExtra("url", url);
		if (title != null) {
			intent.putExtra("title", title);
		}
		// setup() takes the screen through create, start and resume, so its first address has been
		// loaded before the test reads it.
		return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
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
		// false means the screen lets the WebView load the link itself instead of taking it over.
		assertFalse(client.shouldOverrideUrlLoading(view, url));
		// Robolectric's WebView fetches nothing, so the test records the load and then calls the
		// client's page callbacks itself, start before finish.
		view.loadUrl(url);
		client.onPageStarted(view, url, null);
		client.onPageFinished(view, url);
		// Runs whatever the callbacks posted to the main looper before the test checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The titles of the tools in the server's seed data. */
	private static List<String> seedTitles() {
		List<String> titles = new ArrayList<String>();
		// The seed list's title fields, in seed order, to compare with the rows shown.
		for (JsonElement e : store().seedList("find_tools")) {
			titles.add(e.getAsJsonObject().get("title").getAsString());
		}
		return titles;
	}

	private static List<String> toolTitles(LinearLayout tools) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < tools.getChildCount(); i++) {
			// Only WidgetMenuItem children count, so other views in the list add no titles.
			if (tools.getChildAt(i) instanceof WidgetMenuItem) {
				titles.add(text(tools.getChildAt(i), R.id.widget_menuitem_title));
			}
		}
		return titles;
	}

	private static View row(LinearLayout tools, String title) {
		for (int i = 0; i < tools.getChildCount(); i++) {
			View v = tools.getChildAt(i);
			if (v instanceof WidgetMenuItem
					&& title.equals(text(v, R.id.widget_menuitem_title))) {
				return v;
			}
		}
		// An unknown title fails here with its name, rather than later with a null click.
		throw new AssertionError("no tool " + title);
	}
}
