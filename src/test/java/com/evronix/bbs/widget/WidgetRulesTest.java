/*
 * Checks the app's own list, grid, dialog and date-wheel widgets inside a plain Robolectric
 * activity, feeding them the touches, measure specs and clicks their callers would. touch() builds
 * each event with a time relative to now and dispatches it straight to the view. drag() turns
 * distances in dp into pixels using the density read in setUp, so the same numbers hold at any
 * screen density. After each gesture the main looper is run, so posted scrolls and callbacks
 * finish before the assertions.
 */
package com.evronix.bbs.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.evronix.bbs.AppTestBase;
import com.evronix.bbs.R;
import com.evronix.bbs.wheelview.WheelMainBaby;
import com.evronix.bbs.wheelview.WheelView;
import com.evronix.bbs.widget.grid.pulllistview.LaMaListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The list, dialog and picker rules that the screens rest on, driven as their callers drive them. */
@RunWith(AppTestBase.Runner.class)
public class WidgetRulesTest {

	private Activity activity;
	/**
	 * Set in setUp before every test and used to turn dp into px for drags.
	 */
	private float density;

	@Before
	public void setUp() {
		// A bare Activity hosts each widget; setup() brings it to resumed, so views placed in it
		// get laid out.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		density = activity.getResources().getDisplayMetrics().density;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** n rows of rowHeight px each. */
	private ArrayAdapter<String> rows(int n, final int rowHeight) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			items.add("row " + i);
		}
		return new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				// A fixed row height lets tests work out expected sizes: 5 rows of 40 px make 200
				// px of content.
				v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
				// The platform row layout sets a minimum height. Clearing both minimums keeps each
				// row at exactly rowHeight.
				v.setMinimumHeight(0);
				((TextView) v).setMinHeight(0);
				return v;
			}
		};
	}

	private static void touch(View v, int action, float y, long time) {
		long now = SystemClock.uptimeMillis();
		// The down time is now and the event time is now plus time, so later steps look later and
		// the motion has a speed; x stays at 10 px.
		MotionEvent ev = MotionEvent.obtain(now, now + time, action, 10, y, 0);
		v.dispatchTouchEvent(ev);
		ev.recycle();
	}

	/** A finger drag of dy dp on the list (down: positive), then released. */
	private void drag(View list, float fromDp, float dy) {
		float y = fromDp * density;
		touch(list, MotionEvent.ACTION_DOWN, y, 0);
		// Two moves, half of dy and then all of it, so the view sees a drag under way rather than
		// one jump. At density 1, dy 250 moves 125 px and then 250 px.
		touch(list, MotionEvent.ACTION_MOVE, y + dy * density / 2, 10);
		touch(list, MotionEvent.ACTION_MOVE, y + dy * density, 20);
		touch(list, MotionEvent.ACTION_UP, y + dy * density, 30);
		// Runs what the release posted on the main looper before the counts are read.
		idle();
	}

	@Test
	public void laMaListPullsRefreshAndLoadMoreUntilStopped() {
		final int[] refresh = { 0 };
		final int[] loadMore = { 0 };
		LaMaListView list = new LaMaListView(activity);
		// Loading on pull-up is switched on before any gesture.
		list.setPullLoadEnable(true);
		list.setXListViewListener(new LaMaListView.IXListViewListener() {
			public void onRefresh() {
				refresh[0]++;
			}

			public void onLoadMore() {
				loadMore[0]++;
			}

			public void onShowTopView(int firstVisibleItem) {
			}
		});
		// Three 40 px rows leave the list at its top and at its end at once, which is why both
		// pulls below act without any scrolling.
		list.setAdapter(rows(3, 40));
		activity.setContentView(list);
		idle();

		// 250 dp is far enough to call onRefresh.
		drag(list, 100, 250); // pull down at the top
		assertEquals(1, refresh[0]);
		drag(list, 100, 250); // still refreshing: no second call
		assertEquals(1, refresh[0]);
		// stopRefresh ends the refreshing state; only after it does the next pull call onRefresh
		// again, raising the count to 2.
		list.stopRefresh();
		idle();
		drag(list, 100, 250);
		assertEquals(2, refresh[0]);
		list.stopRefresh();
		idle();

		// Starting lower, at 350 dp, and pulling 250 dp up asks for more rows.
		drag(list, 350, -250); // pull up at the end
		assertEquals(1, loadMore[0]);
		drag(list, 350, -250); // still loading
		assertEquals(1, loadMore[0]);
		// After stopLoadMore, the next pull up calls onLoadMore again.
		list.stopLoadMore("home");
		drag(list, 350, -250);
		assertEquals(2, loadMore[0]);
	}

	@Test
	public void nestListAndGridMeasureAllRows() {
		// The width is exact and the height unspecified. A plain ListView measured this way would
		// be as tall as one row only.
		int spec = MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY);
		int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED); // inside a ScrollView

		NestListViewNew list = new NestListViewNew(activity);
		list.setDividerHeight(0);
		list.setAdapter(rows(5, 40));
		list.measure(spec, unbounded);
		// The height must hold every row plus the list padding: 5 × 40 = 200 px, with the divider
		// height set to 0 so it adds nothing.
		assertEquals(5 * 40 + list.getListPaddingTop() + list.getListPaddingBottom(), list.getMeasuredHeight());

		NestGridView grid = new NestGridView(activity);
		grid.setNumColumns(2);
		// Two columns turn 5 items into ceil(5 / 2) = 3 rows of 40 px, so the height must be 120
		// px plus padding.
		grid.setAdapter(rows(5, 40)); // 3 rows
		grid.measure(spec, unbounded);
		assertEquals(3 * 40 + grid.getListPaddingTop() + grid.getListPaddingBottom(), grid.getMeasuredHeight());
	}

	@Test
	public void alertDialogShowsMessageAndPositiveButtonCallsBack() {
		final boolean[] clicked = { false };
		// builder() comes before the setters; show() puts up the dialog that ShadowDialog then
		// reports as the latest.
		new AlertDialog(activity).builder().setMsg("帖子已被删除")
				.setPositiveButton("确定", new View.OnClickListener() {
					public void onClick(View v) {
						clicked[0] = true;
					}
				}).show();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		List<View> views = new ArrayList<View>();
		// Views are found by type and text rather than by id, so the test rests only on what the
		// dialog shows.
		collect(dialog.getWindow().getDecorView(), views);
		boolean msgShown = false;
		List<Button> buttons = new ArrayList<Button>();
		for (View v : views) {
			if (v instanceof Button) {
				// Only visible buttons count, so a button that was never set must not be visible.
				if (v.getVisibility() == View.VISIBLE) {
					buttons.add((Button) v);
				}
			} else if (v instanceof TextView && "帖子已被删除".contentEquals(((TextView) v).getText())) {
				msgShown = v.getVisibility() == View.VISIBLE;
			}
		}
		assertTrue(msgShown);
		assertEquals("only the positive button", 1, buttons.size());
		assertEquals("确定", buttons.get(0).getText().toString());

		buttons.get(0).performClick();
		assertTrue(clicked[0]);
		// A click on the positive button both runs the listener and dismisses the dialog.
		assertFalse(dialog.isShowing());
	}

	private static void collect(View v, List<View> out) {
		// Depth first, each parent before its children.
		out.add(v);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** Drags the wheel one pixel at a time until it shows index, then lets go (no fling). */
	private static void scrollTo(WheelView wheel, int index) {
		float y = 200;
		long t = 0;
		touch(wheel, MotionEvent.ACTION_DOWN, y, t);
		int step = index > wheel.getCurrentItem() ? -1 : 1; // dragging up shows later items
		// Stops once the wheel shows the index, or after 5000 one-pixel moves, so a wheel that
		// never gets there cannot hang the test.
		while (wheel.getCurrentItem() != index && t < 5000) {
			y += step;
			touch(wheel, MotionEvent.ACTION_MOVE, y, ++t);
		}
		// A last move one second later with no distance leaves no speed at release, so the wheel
		// rests on the item it reached.
		touch(wheel, MotionEvent.ACTION_MOVE, y, t + 1000);
		touch(wheel, MotionEvent.ACTION_UP, y, t + 1000);
		// Gives any scroll posted on release one second of main-looper time to finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void wheelMainBabyGivesTheDateItShows() {
		View content = LayoutInflater.from(activity).inflate(R.layout.activity_baby_birthday, null);
		activity.setContentView(content);
		// The picker's container is made visible before the picker is built on it.
		content.findViewById(R.id.ll_baby_timePicker).setVisibility(View.VISIBLE);
		WheelMainBaby picker = new WheelMainBaby(content.findViewById(R.id.ll_baby_wheelmain));
		picker.initDateTimePicker();
		idle();
		Calendar today = Calendar.getInstance();
		int year = today.get(Calendar.YEAR);
		// getTime joins the year, the 1-based month and the day with '-' and no zero padding.
		assertEquals(year + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DATE),
				picker.getTime());

		WheelView wvYear = (WheelView) content.findViewById(R.id.wv_baby_year);
		WheelView wvMonth = (WheelView) content.findViewById(R.id.wv_baby_month);
		WheelView wvDay = (WheelView) content.findViewById(R.id.wv_baby_day);
		// One year back, so the date shown is no longer today's.
		scrollTo(wvYear, wvYear.getCurrentItem() - 1);
		// Wheel indexes start at 0: month index 2 is March, and day index 30 is the 31st.
		scrollTo(wvMonth, 2); // March: 31 days
		scrollTo(wvDay, 30);
		assertEquals((year - 1) + "-3-31", picker.getTime());
		// Moving to April, which has 30 days, brings day 31 down to 30 rather than rolling over
		// into May.
		scrollTo(wvMonth, 3); // April has 30: the day follows
		assertEquals((year - 1) + "-4-30", picker.getTime());
	}
}
