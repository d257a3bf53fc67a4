package com.evronix.bbs.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical layout around one content view (its first child in the layout file). Pulled down while
 * the content is at its top and released far enough, it holds its header and calls the header
 * listener; pulled up while the content is at its end, it holds its footer and calls the footer
 * listener. onHeaderRefreshComplete and onFooterRefreshComplete hide them again.
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;
	// A drag moves the content by half the finger's distance.
	private static final float FRICTION = 2.0f;
	private static final int HINT_HEIGHT_DP = 50;

	private TextView mHeaderView;
	/** The footer below the content; callers hide it while there is nothing more to load. */
	public TextView mFooterView;
	private int mHintHeight;
	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;
	private boolean mRefreshing = false;
	private int mPull = PULL_NONE;
	private int mTouchSlop;
	private float mDownY;
	private float mLastY;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHintHeight = (int) (HINT_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
		mHeaderView = createHintView(context);
		mFooterView = createHintView(context);
		resetHints();
		// The header sits above the top edge; the footer is added below the content once the
		// layout file's children are in.
		LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, mHintHeight);
		headerParams.topMargin = -mHintHeight;
		addView(mHeaderView, 0, headerParams);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutParams footerParams = new LayoutParams(LayoutParams.MATCH_PARENT, mHintHeight);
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
		mFooterView.setText("上拉加载更多");
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
		mOnHeaderRefreshListener = headerRefreshListener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
		mOnFooterRefreshListener = footerRefreshListener;
	}

	/** Starts a header refresh as a pull down would. */
	public void refresh() {
		mRefreshing = true;
		scrollTo(0, -mHintHeight);
		mHeaderView.setText("正在刷新...");
		if (mOnHeaderRefreshListener != null) {
			mOnHeaderRefreshListener.onHeaderRefresh(this);
		}
	}

	public void onHeaderRefreshComplete() {
		reset();
	}

	public void onFooterRefreshComplete() {
		reset();
	}

	private void reset() {
		mRefreshing = false;
		scrollTo(0, 0);
		resetHints();
	}

	/** The first child from the layout file, whose scroll position decides when a pull starts. */
	private View getContentView() {
		return getChildCount() > 1 ? getChildAt(1) : null;
	}

	private boolean isAtTop() {
		View content = getContentView();
		return content == null || !content.canScrollVertically(-1);
	}

	private boolean isAtBottom() {
		View content = getContentView();
		return content == null || !content.canScrollVertically(1);
	}

	/** Starts a pull once the finger has moved past the touch slop towards a ready end. */
	private boolean startPullIfReady(float y) {
		if (mRefreshing || mPull != PULL_NONE) {
			return mPull != PULL_NONE;
		}
		float dy = y - mDownY;
		if (dy > mTouchSlop && mOnHeaderRefreshListener != null && isAtTop()) {
			mPull = PULL_DOWN;
		} else if (dy < -mTouchSlop && mOnFooterRefreshListener != null && isAtBottom()) {
			mPull = PULL_UP;
		}
		if (mPull != PULL_NONE) {
			mLastY = y;
		}
		return mPull != PULL_NONE;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = event.getY();
			mPull = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			return startPullIfReady(event.getY());
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = event.getY();
			mPull = PULL_NONE;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!startPullIfReady(event.getY())) {
				return true;
			}
			int offset = (int) ((event.getY() - mLastY) / FRICTION);
			if (mPull == PULL_DOWN) {
				scrollTo(0, -Math.max(0, offset));
				mHeaderView.setText(offset >= mHintHeight ? "松开后刷新" : "下拉刷新");
			} else {
				scrollTo(0, Math.max(0, -offset));
				mFooterView.setText(-offset >= mHintHeight ? "松开后加载" : "上拉加载更多");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mPull == PULL_NONE) {
				return true;
			}
			boolean farEnough = Math.abs(getScrollY()) >= mHintHeight;
			int pull = mPull;
			mPull = PULL_NONE;
			if (!farEnough) {
				reset();
			} else if (pull == PULL_DOWN) {
				refresh();
			} else {
				mRefreshing = true;
				scrollTo(0, mHintHeight);
				mFooterView.setText("正在加载...");
				mOnFooterRefreshListener.onFooterRefresh(this);
			}
			return true;
		}
		return true;
	}
}
