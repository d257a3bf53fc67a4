package com.evronix.bbs.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evronix.bbs.AppTestBase;
import com.evronix.bbs.R;
import com.evronix.bbs.activity.MainActivity;
import com.evronix.bbs.activity.SearchclassifyActivity;
import com.evronix.bbs.model.BaseBean;
import com.evronix.bbs.model.SearchClassType;
import com.evronix.bbs.request.SearchClassfyRequest;
import com.evronix.bbs.response.data.SearchClassfyData;
import com.evronix.bbs.standin.User;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Search: SearchclassifyActivity, opened from the home tab's search icon, with its result
 * fragments (posts, users, questions, circles, goods) and the search history.
 */
public class SearchJobsTest extends AppTestBase {

	@Test
	public void wordFindsEachKindThatHoldsItInItsOwnList() {
		MainActivity main = startApp();
		User nurse = addUser("13800000011", "护士妈妈");
		User other = addUser("13800000012", "辅食妈妈");
		addPost(nurse, "宝宝护肤心得", "秋冬干燥");
		addPost(other, "早教从几岁开始", "绘本和游戏");
		addQuestion(other, "宝宝红屁屁怎么护理", 0);
		addQuestion(nurse, "奶粉怎么选", 0);

		SearchclassifyActivity search = openSearch(main);
		search(search, "护");
		// The first search runs under the default kind, which this assertion shows is posts; no
		// chooseKind is needed before it.
		assertEquals(Arrays.asList("宝宝护肤心得"), field(rows(search), "post_title"));

		chooseKind(search, "用户");
		search(search, "护");
		assertEquals(Arrays.asList("护士妈妈"), field(rows(search), "nickname"));

		chooseKind(search, "问题");
		search(search, "护");
		assertEquals(Arrays.asList("宝宝红屁屁怎么护理"), field(rows(search), "question_content"));

		chooseKind(search, "圈子");
		search(search, "护");
		// No circle was seeded here, so this row comes from data the store already holds.
		assertEquals(Arrays.asList("新手妈妈"), field(rows(search), "circle_name"));

		chooseKind(search, "商品");
		search(search, "护");
		// assertEquals on lists also checks order, so the two goods must come back in exactly this
		// sequence.
		assertEquals(Arrays.asList("孕妇护腰枕", "婴儿护臀膏"), field(rows(search), "title"));
	}

	@Test
	public void wordThatMatchesNothingShowsTheEmptyView() {
		MainActivity main = startApp();
		addPost(addUser("13800000011", "护士妈妈"), "宝宝护肤心得", "秋冬干燥");
		SearchclassifyActivity search = openSearch(main);
		search(search, "双胞胎");
		assertTrue(search.findViewById(R.id.edt_search_classfy).isShown());
		// After a search, search_view is gone while the search box stays visible.
		assertEquals(View.GONE, search.findViewById(R.id.search_view).getVisibility());
		View page = resultPage(search).getView();
		// The result page shows its no-data view in place of its data content.
		assertEquals(View.VISIBLE, page.findViewById(R.id.ll_nodata_view).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.fl_data_content).getVisibility());
	}

	@Test
	public void historyListsTheWordsSearchedAndDeletingEmptiesIt() {
		MainActivity main = startApp();
		SearchclassifyActivity search = openSearch(main);
		search(search, "早教");
		search(search, "辅食");
		// The back button finishes the activity, so the history is read again from a freshly
		// opened one.
		search.findViewById(R.id.topbar_back).performClick();
		assertTrue(search.isFinishing());

		SearchclassifyActivity again = openSearch(main);
		// The history list fills after the screen opens, so its size is awaited first. The order
		// check that follows shows the newest word comes first.
		waitUntil("the history", () -> history(again).size() == 2);
		assertEquals(Arrays.asList("辅食", "早教"), history(again));

		again.findViewById(R.id.txt_delete_searchdata).performClick();
		waitUntil("the history emptied", () -> history(again).isEmpty());
		// The server's own record is checked too: the history kept for kind id 2 must be empty
		// after the delete.
		assertEquals(Arrays.asList(), historyOf(call(new SearchClassfyRequest()).getData(), 2));
	}

	@Test
	public void followingUserFromTheResultsFollowsAndUnfollows() {
		MainActivity main = startApp();
		User nurse = addUser("13800000011", "护士妈妈");
		SearchclassifyActivity search = openSearch(main);
		chooseKind(search, "用户");
		search(search, "护士");
		ListView list = resultList(search);
		// Adapter positions count the list's header views, so at is the first data row's position.
		int at = list.getHeaderViewsCount();

		// A fresh row view is built from the adapter for each click, so the click reaches the
		// current item's button. The item's is_concern is then polled until the answer has updated
		// it.
		list.getAdapter().getView(at, null, list).findViewById(R.id.imgbtn_interest).performClick();
		waitUntil("the user followed", () -> ((BaseBean) list.getAdapter().getItem(at)).getIs_concern() == 1);
		assertEquals(1, follows(nurse));

		list.getAdapter().getView(at, null, list).findViewById(R.id.imgbtn_interest).performClick();
		waitUntil("the user unfollowed", () -> ((BaseBean) list.getAdapter().getItem(at)).getIs_concern() == 0);
		assertEquals(0, follows(nurse));
	}

	// ---- helpers ----

	private static User addUser(String phone, String nickname) {
		// Writes hold the store's lock, matching the locked reads in follows and in the tests.
		synchronized (store()) {
			return store().addUser(phone, PW, nickname);
		}
	}

	private static void addPost(User author, String title, String content) {
		addPost(author, 301, title, content);
	}

	/** The "follows" rows of the logged-in user (the first registered) for u. */
	private static int follows(User u) {
		synchronized (store()) {
			int n = 0;
			// Only follow_id is compared, not who follows. Counting rather than finding means a
			// duplicate row would show as 2.
			for (JsonObject f : store().table("follows")) {
				if (f.get("follow_id").getAsLong() == u.id) {
					n++;
				}
			}
			return n;
		}
	}

	/** The home tab's search icon, then the search screen with its kinds loaded. */
	private static SearchclassifyActivity openSearch(MainActivity main) {
		// Tab 0 is the home tab. Its search icon starts the search activity, which follow then
		// picks up.
		Activity home = tab(main, 0);
		home.findViewById(R.id.img_search).performClick();
		SearchclassifyActivity search = follow(home, SearchclassifyActivity.class);
		// Opens the kinds popup once and waits until its list has items, so later chooseKind calls
		// find the kinds loaded. The popup is then dismissed to leave the screen as it opened.
		search.findViewById(R.id.ll_search_type).performClick();
		waitUntil("the search kinds", () -> kinds().getAdapter().getCount() > 0);
		latestPopup().dismiss();
		return search;
	}

	private static ListView kinds() {
		// Reads the list from the most recent popup, so it must be called right after
		// ll_search_type has opened it.
		return (ListView) latestPopup().getContentView().findViewById(R.id.listview_classfy);
	}

	/** Opens the kinds popup and taps the kind named name. */
	private static void chooseKind(SearchclassifyActivity search, String name) {
		search.findViewById(R.id.ll_search_type).performClick();
		ListView kinds = kinds();
		// Matches by the kind's display name. A name that is not there fails the test instead of
		// silently searching the current kind.
		for (int i = 0; i < kinds.getAdapter().getCount(); i++) {
			if (name.equals(((SearchClassType) kinds.getAdapter().getItem(i)).getName())) {
				// performItemClick gets a freshly built row view, with i passed as both the
				// position and the id.
				kinds.performItemClick(kinds.getAdapter().getView(i, null, kinds), i, i);
				return;
			}
		}
		throw new AssertionError("no kind " + name);
	}

	/** Types word, taps search and waits for the result page's answer (rows or the empty view). */
	private static void search(SearchclassifyActivity search, String word) {
		((EditText) search.findViewById(R.id.edt_search_classfy)).setText(word);
		search.findViewById(R.id.imgbtn_search_data).performClick();
		waitUntil("the results for " + word, () -> {
			Fragment page = resultPage(search);
			// Without the keywords check, a page left over from an earlier word would satisfy the
			// wait, so the fragment's keywords argument must equal this word.
			if (page == null || page.getView() == null || page.getArguments() == null
					|| !word.equals(page.getArguments().getString("keywords"))) {
				return false;
			}
			ListAdapter a = resultList(search).getAdapter();
			// The wait ends when the list has rows or when the no-data view shows.
			return (a != null && a.getCount() > 0)
					|| page.getView().findViewById(R.id.ll_nodata_view).getVisibility() == View.VISIBLE;
		});
	}

	private static Fragment resultPage(SearchclassifyActivity search) {
		// Pending fragment transactions run first, so a page the search has just replaced is the
		// one found.
		search.getSupportFragmentManager().executePendingTransactions();
		return search.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
	}

	private static ListView resultList(SearchclassifyActivity search) {
		return (ListView) resultPage(search).getView().findViewById(R.id.hostProcict_list);
	}

	/** The result rows (the list's data, without its header and footer). */
	private static List<BaseBean> rows(SearchclassifyActivity search) {
		ListAdapter a = data(resultList(search));
		List<BaseBean> rows = new ArrayList<BaseBean>();
		// A null adapter yields an empty list instead of failing.
		for (int i = 0; a != null && i < a.getCount(); i++) {
			rows.add((BaseBean) a.getItem(i));
		}
		return rows;
	}

	private static List<String> history(SearchclassifyActivity search) {
		ListAdapter a = ((ListView) search.findViewById(R.id.search_listview)).getAdapter();
		List<String> words = new ArrayList<String>();
		for (int i = 0; i < a.getCount(); i++) {
			words.add((String) a.getItem(i));
		}
		return words;
	}

	private static List<String> historyOf(SearchClassfyData data, int type) {
		// search_type and history_data are read as parallel lists. The history at the same index
		// as the kind with this id is that kind's history; an unknown id fails the test.
		for (int i = 0; i < data.getSearch_type().size(); i++) {
			if (data.getSearch_type().get(i).getId() == type) {
				return data.getHistory_data().get(i).getData();
			}
		}
		throw new AssertionError("no kind " + type);
	}

	/** One field of each row, read through BaseBean's getter. */
	private static List<String> field(List<BaseBean> rows, String name) {
		List<String> values = new ArrayList<String>();
		for (BaseBean b : rows) {
			// Only these five names are handled, and any other name fails the test, so a new kind
			// needs its own case here.
			switch (name) {
			case "post_title":
				values.add(b.getPost_title());
				break;
			case "nickname":
				values.add(b.getNickname());
				break;
			case "question_content":
				values.add(b.getQuestion_content());
				break;
			case "circle_name":
				values.add(b.getCircle_name());
				break;
			case "title":
				values.add(b.getTitle());
				break;
			default:
				throw new AssertionError(name);
			}
		}
		return values;
	}
}
