/*
 * Turns vertical drags on a LinearLayout into pull-down and pull-up gestures by scrolling the
 * whole layout. The scroll slides a header parked above the top edge, or a footer parked below the
 * bottom edge, into view. onInterceptTouchEvent and onTouchEvent share the down position, the
 * locked pull direction and mRefreshing, and both call startPullIfReady to decide when a drag
 * becomes a pull; that method asks the subclass's canPullDown or canPullUp. On release the scroll
 * distance picks reset(), refresh() or onPullUp(). Subclasses must call addFooter() after adding
 * their content, so the footer ends up last.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evronix.bbs.util.DensityUtil;

/**
 * The pull gesture that PullToRefreshBase and PullToRefreshView share: a vertical layout with a
 * hint above its top edge and one below its bottom edge. Pulled down while canPullDown() and
 * released far enough, it holds the header and calls onPullDown(); pulled up while canPullUp()
 * and released far enough, it calls onPullUp(). reset() hides the hints again.
 */
public abstract class PullLayout extends LinearLayout {

	// A drag moves the content by half the finger's distance.
	private static final float FRICTION = 2.0f;
	/**
	 * Height of both hints, and also the scroll distance a pull must reach on release; it is
	 * converted to pixels once, in the constructor.
	 */
	private static final int HINT_HEIGHT_DP = 50;

	private final TextView mHeaderView;
	/** The footer below the content; callers hide it while there is nothing more to load. */
	public final TextView mFooterView;
	protected final int mHintHeight;
	/**
	 * While true, no new pull can start. refresh() sets it, as do subclasses that hold the footer,
	 * and only reset() clears it.
	 */
	protected boolean mRefreshing = false;
	private final String mPullUpHint;
	private final String mReleaseDownHint;
	private final String mReleaseUpHint;
	private final int mTouchSlop;
	/**
	 * mDownY is where the finger went down and decides when the slop is crossed. mLastY is moved
	 * to the point where the pull started, so the drag is measured from there and the hint does
	 * not jump by the slop.
	 */
	private float mDownY;
	private float mLastY;
	// 1 while pulling down, -1 while pulling up, 0 otherwise.
	private int mPullDirection = 0;

	protected PullLayout(Context context, AttributeSet attrs, int defStyle, String pullUpHint,
			String releaseDownHint, String releaseUpHint) {
		super(context, attrs, defStyle);
		mPullUpHint = pullUpHint;
		mReleaseDownHint = releaseDownHint;
		mReleaseUpHint = releaseUpHint;
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHintHeight = DensityUtil.dip2px(context, HINT_HEIGHT_DP);
		mHeaderView = createHintView(context);
		mFooterView = createHintView(context);
		resetHints();
		// The texts are set before the views are added. The header goes in at index 0 with a
		// negative top margin equal to its height, which parks it just above the visible area
		// until the layout scrolls to a negative y.
		LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, mHintHeight);
		headerParams.topMargin = -mHintHeight;
		addView(mHeaderView, 0, headerParams);
	}

	/** Adds the footer below the content, which must be in by then. */
	protected void addFooter() {
		LayoutParams footerParams = new LayoutParams(LayoutParams.MATCH_PARENT, mHintHeight);
		// The negative bottom margin parks the footer just below the bottom edge; a positive
		// scrollY brings it up.
		footerParams.bottomMargin = -mHintHeight;
		addView(mFooterView, footerParams);
	}

	private TextView createHintView(Context context) {
		TextView hint = new TextView(context);
		hint.setGravity(Gravity.CENTER);
		hint.setTextColor(Color.GRAY);
		hint.setTextSize(14);
		return hint;
	}

	private void resetHints() {
		mHeaderView.setText("下拉刷新");
		mFooterView.setText(mPullUpHint);
	}

	/** Whether a pull down may start now. */
	protected abstract boolean canPullDown();

	/** Whether a pull up may start now. */
	protected abstract boolean canPullUp();

	/** A pull down was released far enough: the header is held until reset(). */
	protected abstract void onPullDown();

	/** A pull up was released far enough. */
	protected abstract void onPullUp();

	/** Starts a header refresh as a pull down would. */
	public void refresh() {
		mRefreshing = true;
		// Scrolling to -mHintHeight shows exactly the full header.
		scrollTo(0, -mHintHeight);
		mHeaderView.setText("正在刷新...");
		onPullDown();
	}

	/** Ends a refresh: the hints hide again. */
	protected void reset() {
		mRefreshing = false;
		// Scroll 0 hides whichever hint was showing.
		scrollTo(0, 0);
		resetHints();
	}

	/** Starts a pull once the finger has moved past the touch slop towards a ready end. */
	private boolean startPullIfReady(float y) {
		// Once a pull has started, its direction is kept until release; while a refresh holds the
		// header, nothing new starts.
		if (mRefreshing || mPullDirection != 0) {
			return mPullDirection != 0;
		}
		float dy = y - mDownY;
		// Example: with a 16px slop, a finger 20px below mDownY starts a pull down only if
		// canPullDown() agrees, and moves within plus or minus 16px start nothing.
		if (dy > mTouchSlop && canPullDown()) {
			mPullDirection = 1;
		} else if (dy < -mTouchSlop && canPullUp()) {
			mPullDirection = -1;
		}
		if (mPullDirection != 0) {
			mLastY = y;
		}
		return mPullDirection != 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = event.getY();
			mPullDirection = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// Returning true takes the gesture away from the children once a pull starts; until
			// then they keep receiving it.
			return startPullIfReady(event.getY());
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = event.getY();
			mPullDirection = 0;
			// Returning true on down keeps the move and up events coming here when no child took
			// the gesture.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!startPullIfReady(event.getY())) {
				return true;
			}
			// Example: a finger 240px below mLastY gives an offset of 120. With a 100px
			// mHintHeight the header is fully out plus 20px, and the release hint shows.
			int offset = (int) ((event.getY() - mLastY) / FRICTION);
			// Pulling down shows the header (negative scroll), pulling up the footer.
			if (mPullDirection > 0) {
				// Clamping at 0 stops a finger moved back above its start from turning a pull down
				// into a pull up; the direction stays locked.
				scrollTo(0, -Math.max(0, offset));
				mHeaderView.setText(offset >= mHintHeight ? mReleaseDownHint : "下拉刷新");
			} else {
				scrollTo(0, Math.max(0, -offset));
				mFooterView.setText(-offset >= mHintHeight ? mReleaseUpHint : mPullUpHint);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mPullDirection == 0) {
				return true;
			}
			// The decision reads the real scroll rather than the last offset, and abs makes either
			// sign count.
			boolean farEnough = Math.abs(getScrollY()) >= mHintHeight;
			int direction = mPullDirection;
			// The direction is saved in direction and then cleared before the callbacks run, so a
			// refresh() or reset() they trigger sees no pull in progress.
			mPullDirection = 0;
			if (!farEnough) {
				reset();
			} else if (direction > 0) {
				refresh();
			} else {
				onPullUp();
			}
			return true;
		}
		return true;
	}
}
