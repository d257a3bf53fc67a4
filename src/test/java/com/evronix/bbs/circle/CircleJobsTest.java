/*
 * Drives the circle screens of a logged-in user and reads them through their adapters. A category
 * page is reached by tapping its radio button and waiting until the pager and the fragment's view
 * agree. Rows are read from adapter items or from row views that getView builds, not from laid-out
 * children. Server state is arranged directly, with posts added to the store and circles joined by
 * the same request the pages send, and the screens are then polled with waitUntil until their
 * loads show it. The category constants assume the seeded tab order that categoriesAndTheirCircles
 * checks.
 */
package com.evronix.bbs.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evronix.bbs.AppTestBase;
import com.evronix.bbs.R;
import com.evronix.bbs.activity.CicrleMasterActivity;
import com.evronix.bbs.activity.CircleActivity;
import com.evronix.bbs.activity.CircleListActivity;
import com.evronix.bbs.activity.HomeActivity;
import com.evronix.bbs.activity.MainActivity;
import com.evronix.bbs.activity.ModeratorListActivity;
import com.evronix.bbs.model.CicleDataModel;
import com.evronix.bbs.model.MasterListModel;
import com.evronix.bbs.model.PostListModel;
import com.evronix.bbs.model.PostUserModel;
import com.evronix.bbs.model.ProductBean;
import com.evronix.bbs.request.AddressAddRequest;
import com.evronix.bbs.request.CommentRequest;
import com.evronix.bbs.standin.User;
import com.evronix.bbs.widget.PullToRefreshView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Circles: the circles tab (CircleActivity, one CircleActivityFragment per category; category 0,
 * "我的", lists her joined circles and recommends the others), a circle's page
 * (CircleListActivity), its masters (CicrleMasterActivity) and moderators (ModeratorListActivity).
 */
public class CircleJobsTest extends AppTestBase {
	private static final String A = "13800000001";
	private static final String B = "13800000002";
	/** The tab indexes of the seeded categories 我的, 孕期, 育儿 and 同城. */
	private static final int MINE = 0;
	/**
	 * Index 1, 备孕, has no constant; no test opens it.
	 */
	private static final int PREGNANCY = 2;
	private static final int BABY = 3;
	private static final int CITY = 4;

	@Test
	public void categoriesAndTheirCircles() {
		CircleActivity circles = circlesTab(startApp(A));
		assertEquals(Arrays.asList("我的", "备孕", "孕期", "育儿", "同城"), tabNames(circles));

		View mine = page(circles, MINE);
		// With no circle joined, all 8 seeded circles are recommended on the 我的 page.
		waitUntil("every circle recommended", () -> names(mine, R.id.love_cicle_grid).size() == 8);
		assertEquals(View.VISIBLE, mine.findViewById(R.id.no_look).getVisibility());
		// Her list is hidden or empty, and names gives no names either way.
		assertEquals(0, names(mine, R.id.my_cicle_grid).size());

		View pregnancy = page(circles, PREGNANCY);
		waitUntil("the circles of 孕期", () -> names(pregnancy, R.id.my_cicle_grid).size() == 2);
		assertEquals(Arrays.asList("孕早期", "孕期饮食"), names(pregnancy, R.id.my_cicle_grid));
		// +圈子 is the join button of a circle she is not in.
		assertEquals(Arrays.asList("+圈子", "+圈子"), buttons(pregnancy, R.id.my_cicle_grid));
	}

	@Test
	public void joinSeeItAmongHerCirclesAndLeave() {
		CircleActivity circles = circlesTab(startApp(A));
		View baby = page(circles, BABY);
		waitUntil("the circles of 育儿", () -> names(baby, R.id.my_cicle_grid).size() == 2);
		// Joins 新手妈妈 and then 早教启蒙, waiting for each before the next tap.
		button(baby, R.id.my_cicle_grid, 0).performClick();
		waitUntil("新手妈妈 joined", () -> buttons(baby, R.id.my_cicle_grid).get(0).equals("已加圈"));
		button(baby, R.id.my_cicle_grid, 1).performClick();
		waitUntil("早教启蒙 joined", () -> buttons(baby, R.id.my_cicle_grid).get(1).equals("已加圈"));

		// The 我的 page is pulled to refresh so it reloads after the joins made on another page.
		View mine = refreshed(circles, MINE);
		// The later join is listed first.
		waitUntil("her circles", () -> names(mine, R.id.my_cicle_grid).equals(Arrays.asList("早教启蒙", "新手妈妈")));
		assertEquals(View.GONE, mine.findViewById(R.id.no_look).getVisibility());
		// The 8 seeded circles less the 2 she joined.
		assertEquals(6, names(mine, R.id.love_cicle_grid).size());
		// Her own circles show no join button, and buttons reads those as empty.
		assertEquals(Arrays.asList("", ""), buttons(mine, R.id.my_cicle_grid));

		// the joined button, tapped again, leaves
		View babyAgain = page(circles, BABY);
		waitUntil("the circles of 育儿", () -> buttons(babyAgain, R.id.my_cicle_grid).get(1).equals("已加圈"));
		// Tapping 已加圈 again leaves the circle.
		button(babyAgain, R.id.my_cicle_grid, 1).performClick();
		waitUntil("早教启蒙 left", () -> buttons(babyAgain, R.id.my_cicle_grid).get(1).equals("+圈子"));
		View mineAgain = refreshed(circles, MINE);
		waitUntil("her one circle", () -> names(mineAgain, R.id.my_cicle_grid).equals(Arrays.asList("新手妈妈")));
	}

	/**
	 * Pinning and leaving are offered by HomeActivity's menu on each of her circles, opened from
	 * the mine page. The circles tab then lists the pinned one first.
	 */
	@Test
	public void pinPutsHerCircleFirstAndLeavingDropsIt() {
		MainActivity main = startApp(A);
		// Joins 101, 201 and 301 through requests; HomeActivity lists them newest first, so 301,
		// 新手妈妈, leads.
		join(101, 201, 301);
		pageScript(mine(main)).openCircles();
		HomeActivity home = follow(mine(main), HomeActivity.class);
		waitUntil("her circles", () -> homeCircles(home).equals(Arrays.asList("新手妈妈", "孕早期", "备孕交流")));

		// Row 1, 孕早期, is pinned; row 2, 备孕交流, is then left.
		circleMenu(home, 1).getContentView().findViewById(R.id.txt_top_circle).performClick();
		waitUntil("孕早期 first", () -> homeCircles(home).equals(Arrays.asList("孕早期", "新手妈妈", "备孕交流")));
		circleMenu(home, 2).getContentView().findViewById(R.id.txt_out_circle).performClick();
		waitUntil("备孕交流 left", () -> homeCircles(home).equals(Arrays.asList("孕早期", "新手妈妈")));
		// back leaves her circles
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());

		// The circles tab, refreshed, shows the pin and the leave made on HomeActivity.
		View mine = refreshed(circlesTab(main), MINE);
		waitUntil("her circles, pinned first", () -> names(mine, R.id.my_cicle_grid).equals(Arrays.asList("孕早期", "新手妈妈")));
	}

	@Test
	public void circlePageShowsTopPostsFirstAndPagesThroughTheRest() {
		User b = registerUser(B, PW);
		for (int i = 1; i <= 23; i++) {
			// Posts 1 to 23, with every fifth (5, 10, 15, 20) marked essence.
			addPost(b, 301, "帖子" + i, 0, i % 5 == 0 ? 1 : 0);
		}
		addPost(b, 301, "置顶一", 1, 0);
		addPost(b, 301, "置顶二", 1, 0);
		// A post of circle 302 must not show on 301's page.
		addPost(b, 302, "别的圈子", 0, 0);
		// Row 0 of 育儿 opens circle 301, 新手妈妈.
		CircleListActivity circle = openCircle(startApp(A), 0);
		ListView list = circle.findViewById(R.id.cicrlelist);

		waitUntil("the first page", () -> titles(list).size() == 10);
		assertEquals("新手妈妈", ((TextView) header(circle, R.id.lama_title)).getText().toString());
		// 23 counts the ordinary posts of 301; the two pinned ones and the 302 post are not in it.
		assertEquals("0人关注,23条帖子", ((TextView) header(circle, R.id.title2)).getText().toString());
		ViewGroup tops = header(circle, R.id.top_post_li);
		// Pinned posts show in the header, the newer first.
		assertEquals(Arrays.asList("置顶二", "置顶一"), Arrays.asList(topTitle(tops, 0), topTitle(tops, 1)));
		// The list is newest first and takes 10 posts a page: 10 rows, then 20, then 23 with the
		// last 3.
		assertEquals("帖子23", titles(list).get(0));

		// a row's menu collects the post, then follows its author
		PostListModel first = (PostListModel) rows(list).get(0);
		rowMenu(list, 0).findViewById(R.id.post_collect).performClick();
		// The row's model is the object the adapter holds, so its collect and follow flags change
		// in place.
		waitUntil("the post collected", () -> first.getIs_collection() == 1);
		// menuText opens a fresh menu, which shows the new state.
		assertEquals("已收藏", menuText(list, R.id.post_collect));
		rowMenu(list, 0).findViewById(R.id.post_attention).performClick();
		waitUntil("her author followed", () -> first.getIs_concern() == 1);
		assertEquals("已关注", menuText(list, R.id.post_attention));
		synchronized (store()) {
			assertEquals(first.getPost_id(), store().table("collects").get(0).get("post_id").getAsInt());
			// Following from a post's menu follows its author, B.
			assertEquals(b.id, store().table("follows").get(0).get("follow_id").getAsLong());
		}

		// a load-more that fails on the network is asked for again
		String api = System.getProperty("bbs.server");
		// Points bbs.server at a local port expected to refuse, then restores the old value before
		// the next tap; the toast count is taken first so the wait sees a new toast.
		System.setProperty("bbs.server", "http://127.0.0.1:1");
		int toasts = ShadowToast.shownToastCount();
		footer(list).performClick();
		waitUntil("the failed load", () -> ShadowToast.shownToastCount() > toasts);
		System.setProperty("bbs.server", api);
		// The failed page is asked for again and arrives as the second page.
		footer(list).performClick();
		waitUntil("the second page", () -> titles(list).size() == 20);
		footer(list).performClick();
		waitUntil("the last page", () -> titles(list).size() == 23);
		assertEquals("帖子1", titles(list).get(22));

		header(circle, R.id.jinhua_text).performClick();
		// The essence filter keeps the four marked posts, newest first.
		waitUntil("the essence posts", () -> titles(list).equals(Arrays.asList("帖子20", "帖子15", "帖子10", "帖子5")));
	}

	@Test
	public void mastersAndModeratorsOfACircle() {
		User b = registerUser(B, PW);
		// B logs in and joins 301 before A does, since join acts as whoever is logged in.
		loginAs(B, PW);
		join(301);
		MainActivity main = startApp(A);
		User a = user(A);
		join(301);
		addPost(a, 301, "我的帖子", 0, 0);
		addPost(a, 301, "我的第二帖", 0, 0);
		addPost(b, 301, "她的帖子", 0, 0);

		CircleListActivity circle = openCircle(main, 0);
		TextView moderators = header(circle, R.id.title3);
		// B, who joined first, is named first.
		String names = "版主:" + b.nickname + "," + a.nickname;
		waitUntil("the moderators' names", () -> names.equals(moderators.getText().toString()));

		moderators.performClick();
		ModeratorListActivity list = follow(circle, ModeratorListActivity.class);
		ListView rows = list.findViewById(R.id.moderatorlist);
		waitUntil("the moderators", () -> rows(rows).size() == 2);
		assertEquals(b.nickname, ((PostUserModel) rows(rows).get(0)).getNickname());

		header(circle, R.id.circle_re).performClick();
		CicrleMasterActivity masters = follow(circle, CicrleMasterActivity.class);
		ListView ranked = masters.findViewById(R.id.cicrlemasterlist);
		waitUntil("the masters", () -> rows(ranked).size() == 2);
		// A's two posts this month put her first, with a count of 2, so her own rank ends in 1.
		assertEquals(2, ((MasterListModel) rows(ranked).get(0)).getMonth_count());
		assertEquals(a.nickname, ((MasterListModel) rows(ranked).get(0)).getNickname());
		assertTrue(((TextView) masterHeader(masters, R.id.my_rank)).getText().toString().endsWith("1"));
	}

	@Test
	public void cityCategoryShowsHerCityAndItsCircles() {
		MainActivity main = startApp(A);
		AddressAddRequest address = new AddressAddRequest();
		// The region code is stored on the server before the city page first loads, so the page
		// shows the city of that code.
		address.setRegion_code(310104);
		assertEquals(0, call(address).getCode());

		View city = page(circlesTab(main), CITY);
		TextView current = city.findViewById(R.id.cur_city);
		waitUntil("her city", () -> "当前城市:上海市".equals(current.getText().toString()));
		waitUntil("the circles of her city", () -> names(city, R.id.my_cicle_grid).equals(Arrays.asList("上海妈妈")));
	}

	@Test
	public void joiningWithAnEndedSessionIsRefused() {
		CircleActivity circles = circlesTab(startApp(A));
		View baby = page(circles, BABY);
		waitUntil("the circles of 育儿", () -> names(baby, R.id.my_cicle_grid).size() == 2);
		// Sessions end after the page loaded, so only the join request itself meets the ended
		// session.
		endSessions();
		button(baby, R.id.my_cicle_grid, 0).performClick();
		waitForToast("请先登录");
		// The refused join leaves the button as it was and no member row on the server.
		assertEquals("+圈子", buttons(baby, R.id.my_cicle_grid).get(0));
		synchronized (store()) {
			assertTrue(store().table("circle_members").isEmpty());
		}
	}

	// ---- steps ----

	private static CircleActivity circlesTab(MainActivity main) {
		// The circles tab is tab 1 of the main screen, and its category radio buttons exist only
		// once the categories have loaded.
		CircleActivity circles = (CircleActivity) tab(main, 1);
		RadioGroup tabs = circles.findViewById(R.id.topic_list_radioGroup_menus);
		waitUntil("the category tabs", () -> tabs.getChildCount() > 0);
		return circles;
	}

	private static List<String> tabNames(CircleActivity circles) {
		RadioGroup tabs = circles.findViewById(R.id.topic_list_radioGroup_menus);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < tabs.getChildCount(); i++) {
			names.add(((TextView) tabs.getChildAt(i)).getText().toString());
		}
		return names;
	}

	/** Taps the category tab index and returns its page's view once it is there. */
	private static View page(CircleActivity circles, int index) {
		RadioGroup tabs = circles.findViewById(R.id.topic_list_radioGroup_menus);
		// Each poll advances the clock 100 ms so the pager can settle; the page counts as ready
		// once the pager shows index and the fragment at index in pages has a view.
		tabs.getChildAt(index).performClick();
		ViewPager pager = circles.findViewById(R.id.viewpage);
		Fragment f = circles.pages.get(index);
		waitUntil("category page " + index, () -> {
			advance(100);
			return pager.getCurrentItem() == index && f.getView() != null;
		});
		return f.getView();
	}

	/** The category page index, pulled down to refresh. */
	private static View refreshed(CircleActivity circles, int index) {
		View page = page(circles, index);
		((PullToRefreshView) page.findViewById(R.id.pullToRefresh)).refresh();
		return page;
	}

	/** The circles' names in a list of a category page (none while the list is hidden). */
	private static List<String> names(View page, int listId) {
		ListView list = page.findViewById(listId);
		List<String> names = new ArrayList<String>();
		// The visibility check is in the loop condition, so a hidden list yields no names even if
		// its adapter holds rows.
		for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getAdapter().getCount(); i++) {
			names.add(((CicleDataModel) list.getAdapter().getItem(i)).getCircle_name());
		}
		return names;
	}

	/** The join buttons' texts in a list of a category page ("" where hidden). */
	private static List<String> buttons(View page, int listId) {
		ListView list = page.findViewById(listId);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView b = button(page, listId, i);
			// A hidden button is read as an empty string, so rows keep their places.
			texts.add(b.getVisibility() == View.VISIBLE ? b.getText().toString() : "");
		}
		return texts;
	}

	private static TextView button(View page, int listId, int row) {
		ListView list = page.findViewById(listId);
		// Builds a fresh row view with getView and no view to reuse, and returns its join button.
		return list.getAdapter().getView(row, null, list).findViewById(R.id.cicrle_look);
	}

	/** Joins circles as the logged-in user, with the request that the circle pages send. */
	private static void join(int... circleIds) {
		for (int id : circleIds) {
			CommentRequest request = new CommentRequest();
			request.setMethodname("set_circle_in");
			request.setId(id);
			// Each call must report in_circle 1, that is, end with her in the circle.
			assertEquals(1, call(request).getData().getIn_circle());
		}
	}

	/** The view id of the circle page's header (a row of its list). */
	private static <T extends View> T header(CircleListActivity circle, int id) {
		return header((ListView) circle.findViewById(R.id.cicrlelist), id);
	}

	private static <T extends View> T masterHeader(CicrleMasterActivity masters, int id) {
		return header((ListView) masters.findViewById(R.id.cicrlemasterlist), id);
	}

	private static <T extends View> T header(ListView list, int id) {
		T v = headerView(list, id);
		// headerView gives null for a missing id; this turns that into a failure that names the
		// id.
		if (v == null) {
			throw new AssertionError("no header view " + id);
		}
		return v;
	}

	/** Opens a circle of the 育儿 page by tapping its row. */
	private static CircleListActivity openCircle(MainActivity main, int row) {
		CircleActivity circles = circlesTab(main);
		View baby = page(circles, BABY);
		waitUntil("the circles of 育儿", () -> names(baby, R.id.my_cicle_grid).size() == 2);
		ListView list = baby.findViewById(R.id.my_cicle_grid);
		// The tap goes through performItemClick with the row's own view, as a touch would.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
		CircleListActivity circle = follow(circles, CircleListActivity.class);
		return circle;
	}

	/** Her post in a circle, now, pinned (top) and essence as given (0 or 1). */
	private static void addPost(User author, long circleId, String title, int top, int essence) {
		// The 4-argument addPost makes the post with the title plus 的内容 as its content; the flags
		// are then set under the store's lock.
		JsonObject p = addPost(author, circleId, title, title + "的内容");
		synchronized (store()) {
			p.addProperty("is_top", top);
			p.addProperty("is_essence", essence);
		}
	}

	/** The rows of a pulling list (its adapter without its headers and footer). */
	private static List<Object> rows(ListView list) {
		ListAdapter a = list.getAdapter();
		List<Object> rows = new ArrayList<Object>();
		// Skips header rows at the front and footers at the end. For example, with 2 headers and 1
		// footer around 10 posts, the adapter counts 13 and items 2 to 11 are taken.
		for (int i = list.getHeaderViewsCount(); i < a.getCount() - list.getFooterViewsCount(); i++) {
			rows.add(a.getItem(i));
		}
		return rows;
	}

	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (Object post : rows(list)) {
			titles.add(((PostListModel) post).getPost_title());
		}
		return titles;
	}

	private static String topTitle(ViewGroup tops, int i) {
		// The title of a pinned post sits in the view cicrle_user_age of its child.
		return ((TextView) tops.getChildAt(i).findViewById(R.id.cicrle_user_age)).getText().toString();
	}

	/** Opens the menu of the circle page's post row i and returns its view. */
	private static View rowMenu(ListView list, int i) {
		// The row index is shifted by the header count; tapping the drop icon opens the menu,
		// which is read from latestPopup.
		list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list).findViewById(R.id.icon_drop_deal).performClick();
		return latestPopup().getContentView();
	}

	/** The text of entry id in the menu of the first post row. */
	private static String menuText(ListView list, int id) {
		// Opens a new menu on each call, so it shows the row's current state.
		return ((TextView) rowMenu(list, 0).findViewById(id)).getText().toString();
	}

	/** HomeActivity's circles, as listed. */
	private static List<String> homeCircles(HomeActivity home) {
		List<String> names = new ArrayList<String>();
		for (Object c : rows((ListView) home.findViewById(R.id.hostProcict_list))) {
			names.add(((ProductBean) c).getCircle_name());
		}
		return names;
	}

	/** Opens the menu of HomeActivity's circle row i. */
	private static PopupWindow circleMenu(HomeActivity home, int i) {
		ListView list = home.findViewById(R.id.hostProcict_list);
		// Builds row i after the headers and taps its menu icon.
		View row = list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
		row.findViewById(R.id.img_top_circle).performClick();
		return latestPopup();
	}
}
