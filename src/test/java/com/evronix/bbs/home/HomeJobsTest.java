/*
 * Robolectric tests of the home tab's two feeds. Each test seeds the store with users, posts,
 * follows or notices and then drives the list by pull, footer tap and row buttons. homeTab starts
 * the app and takes tab 0, and homeFeed and homePage pick a pager page's list or view. The
 * adapter, questions and title helpers return null instead of failing when the list holds other
 * data or too few rows, so waitUntil can poll them until the reply arrives.
 */
package com.evronix.bbs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evronix.bbs.AppTestBase;
import com.evronix.bbs.R;
import com.evronix.bbs.activity.HomePageActivity;
import com.evronix.bbs.activity.PostDetailActivity;
import com.evronix.bbs.adapter.HomeMainAdapter;
import com.evronix.bbs.adapter.QuestionsMainAdapter;
import com.evronix.bbs.model.BaseBean;
import com.evronix.bbs.standin.User;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The home tab from the app's start: the recommended feed (page 0 of the pager) and the followed
 * feed (page 1), against the stand-in server's posts and follows.
 */
public class HomeJobsTest extends AppTestBase {

	@Test
	public void homeListsPostsNewestFirstPullRefreshesAndLoadMoreAddsNextPage() {
		User author = registerUser("13900000001", PW);
		// 25 posts make more than one page: the first load shows 20, newest first, so index 0 is
		// "帖子25" and index 19 is "帖子6".
		for (int i = 1; i <= 25; i++) {
			addPost(author, "帖子" + i);
		}
		HomePageActivity home = homeTab();
		ListView list = homeFeed(home, 0);
		waitUntil("the first page", () -> homeRows(list) == 20);
		assertEquals("帖子25", title(list, 0));
		assertEquals("帖子6", title(list, 19));

		// After one more post, a pull reloads page one: the new post is on top, there are still 20
		// rows, and the message text reports one new item.
		addPost(author, "刚发的帖子");
		pull(list);
		waitUntil("the refreshed first page", () -> "刚发的帖子".equals(title(list, 0)));
		assertEquals(20, homeRows(list));
		assertEquals("为您更新了1条新内容", text(homePage(home, 0), R.id.txt_message_number));

		// The footer loads from row 20; after the new post that is "帖子6" down to "帖子1", six rows,
		// for 26 in all with "帖子1" at index 25.
		footer(list).performClick();
		waitUntil("the second page", () -> homeRows(list) == 26);
		assertEquals("帖子1", title(list, 25));
	}

	@Test
	public void followingAuthorBringsHerPostsIntoFollowedFeed() {
		User author = registerUser("13900000001", PW);
		addPost(author, "她的帖子");
		HomePageActivity home = homeTab();
		ListView recom = homeFeed(home, 0);
		waitUntil("the recommended post", () -> homeRows(recom) == 1);
		ListView followed = homeFeed(home, 1);
		// With no follows yet, the followed feed shows its empty-view header with the
		// noconnect_title text and no post rows.
		waitUntil("the followed feed's empty view", () -> emptyView(followed) != null);
		assertEquals(home.getString(R.string.noconnect_title), emptyView(followed).getText().toString());
		assertEquals(0, homeRows(followed));

		// Following from the recommended row sets that row's is_concern to 1.
		homeRow(recom, 0).findViewById(R.id.imgbtn_interest).performClick();
		waitForToast("关注成功");
		assertEquals(1, adapter(recom).getAdaterData().get(0).getIs_concern());

		// The second radio button selects pager page 1; the followed feed needs a pull to load the
		// new follow's post, after which its empty view is gone.
		home.findViewById(R.id.tab_rb_2).performClick();
		assertEquals(1, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
		pull(followed);
		waitUntil("her post in the followed feed", () -> homeRows(followed) == 1);
		assertEquals("她的帖子", title(followed, 0));
		assertNull(emptyView(followed));
	}

	@Test
	public void likingPostFromHomeRaisesItsCount() {
		addPost(registerUser("13900000001", PW), "求点赞");
		HomePageActivity home = homeTab();
		ListView recom = homeFeed(home, 0);
		waitUntil("the post", () -> homeRows(recom) == 1);
		assertEquals(0, adapter(recom).getAdaterData().get(0).getSupport_count());

		// The like is made from the post's detail; the wait for the home row's count comes only
		// after that detail has been paused, stopped and destroyed.
		homeRow(recom, 0).findViewById(R.id.ll_home_view).performClick();
		Intent open = nextStarted(home);
		assertStarted(open, PostDetailActivity.class);
		ActivityController<PostDetailActivity> detail = Robolectric.buildActivity(PostDetailActivity.class, open).setup();
		TextView likes = (TextView) detail.get().findViewById(R.id.post_dianzan);
		likes.performClick();
		waitUntil("the like on the post", () -> "1".equals(likes.getText().toString()));
		detail.pause().stop().destroy();
		waitUntil("the home row's count", () -> adapter(recom).getAdaterData().get(0).getSupport_count() == 1);

		// A pull replaces the row from the server, which now marks it as liked by the current
		// user, with the count still 1.
		pull(recom);
		waitUntil("the refreshed row, liked by her", () -> adapter(recom).getAdaterData().get(0).getIs_support() == 1);
		assertEquals(1, adapter(recom).getAdaterData().get(0).getSupport_count());
	}

	@Test
	public void collectingFromRowMenuMarksThePost() {
		addPost(registerUser("13900000001", PW), "收藏我");
		HomePageActivity home = homeTab();
		ListView recom = homeFeed(home, 0);
		waitUntil("the post", () -> homeRows(recom) == 1);
		// setSelection brings the row into view and advance lets the list lay it out, so
		// findViewById on the list can reach the row's edit button.
		recom.setSelection(recom.getHeaderViewsCount()); // she scrolls down to the post
		advance(100);

		recom.findViewById(R.id.img_home_edit).performClick();
		// The edit button opens a popup whose item reads "收藏"; tapping it collects the post.
		TextView collect = (TextView) latestPopup().getContentView().findViewById(R.id.txt_out_circle);
		assertEquals("收藏", collect.getText().toString());
		collect.performClick();
		waitForToast("已收藏");
		assertEquals(1, adapter(recom).getAdaterData().get(0).getIs_collection());

		// Keeping the old bean lets the wait require a new object, so an is_collection of 1 must
		// come from the refreshed data and not from the local mark.
		BaseBean before = adapter(recom).getAdaterData().get(0);
		recom.setSelection(0); // back up to the top
		advance(100);
		pull(recom);
		waitUntil("the refreshed row, collected", () -> homeRows(recom) == 1
				&& adapter(recom).getAdaterData().get(0) != before
				&& adapter(recom).getAdaterData().get(0).getIs_collection() == 1);
	}

	@Test
	public void withoutPostsHomeListsQuestionsAndRollsThemInMarquee() {
		// With no posts, the recommended feed's adapter becomes a QuestionsMainAdapter, and the
		// marquee shows the question's title.
		addQuestion(registerUser("13900000001", PW), "宝宝夜里总醒怎么办？", 20);
		HomePageActivity home = homeTab();
		ListView recom = homeFeed(home, 0);
		waitUntil("the question list", () -> questions(recom) != null && questions(recom).getCount() == 1);
		View row = questions(recom).getView(0, null, recom);
		assertTrue(text(row, R.id.txt_post_title).contains("宝宝夜里总醒怎么办？"));
		assertEquals("宝宝夜里总醒怎么办？", text(recom, R.id.txt_marquee_content));
	}

	@Test
	public void unfollowingInFollowedFeedDropsHerPosts() {
		User author = registerUser("13900000001", PW);
		addPost(author, "她的帖子");
		HomePageActivity home = homeTab();
		ListView followed = homeFeed(home, 1);
		waitUntil("the followed feed", () -> emptyView(followed) != null);
		// The follow is written straight into the store's follows table, as user 13800000000
		// following the author.
		synchronized (store()) {
			JsonObject f = new JsonObject();
			f.addProperty("user_id", user("13800000000").id);
			f.addProperty("follow_id", author.id);
			store().table("follows").add(f);
		}
		home.findViewById(R.id.tab_rb_2).performClick();
		pull(followed);
		waitUntil("her post", () -> homeRows(followed) == 1);
		assertEquals(1, adapter(followed).getAdaterData().get(0).getIs_concern());

		// Unfollowing sets is_concern to 0 at once; the row stays until the next pull, which
		// brings the empty view back.
		homeRow(followed, 0).findViewById(R.id.imgbtn_interest).performClick();
		waitUntil("the unfollow", () -> adapter(followed).getAdaterData().get(0).getIs_concern() == 0);
		pull(followed);
		waitUntil("the empty view again", () -> emptyView(followed) != null && homeRows(followed) == 0);
	}

	@Test
	public void newsIconCountsUnreadNotices() {
		HomePageActivity home = homeTab();
		// More than two headers means the banners have been added; while there are no notices the
		// badge is GONE.
		waitUntil("the banners", () -> homeFeed(home, 0).getHeaderViewsCount() > 2);
		TextView badge = (TextView) home.findViewById(R.id.mes_number);
		assertEquals(View.GONE, badge.getVisibility());
		synchronized (store()) {
			// One notice for the logged-in user, followed by a pull, makes the badge show "1".
			store().addNotice(user("13800000000").id, 1, "新的评论", "写得真好", 0);
		}
		pull(homeFeed(home, 0));
		waitUntil("the badge", () -> badge.getVisibility() == View.VISIBLE);
		assertEquals("1", badge.getText().toString());
	}

	// ---- helpers ----

	/** Starts the app with a logged-in user and returns its home tab. */
	private static HomePageActivity homeTab() {
		return (HomePageActivity) tab(startApp(), 0);
	}

	/** Her post in circle 301, now. */
	private static void addPost(User author, String title) {
		addPost(author, 301, title, title + "的内容");
	}

	private static HomeMainAdapter adapter(ListView list) {
		// Null when the list holds other data, such as the questions adapter.
		return data(list) instanceof HomeMainAdapter ? (HomeMainAdapter) data(list) : null;
	}

	private static QuestionsMainAdapter questions(ListView list) {
		return data(list) instanceof QuestionsMainAdapter ? (QuestionsMainAdapter) data(list) : null;
	}

	private static String title(ListView list, int i) {
		// Null while the list has i rows or fewer.
		return homeRows(list) > i ? text(homeRow(list, i), R.id.txt_post_title) : null;
	}

	/** The empty-view header's text, or null when the list has none. */
	private static TextView emptyView(ListView list) {
		return headerView(list, R.id.txt_nodata_hint);
	}
}
