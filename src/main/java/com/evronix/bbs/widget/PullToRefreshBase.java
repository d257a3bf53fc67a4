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
 * Vertical layout around one refreshable view (made by the subclass). Pulled down while the view
 * is at its top, it shows a header and, released far enough, holds it and calls
 * onPullDownToRefresh until onPullDownRefreshComplete. Pulled up while the view is at its end and
 * released far enough, it calls onPullUpToRefresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	// A drag moves the view by half the finger's distance.
	private static final float FRICTION = 2.0f;
	private static final int HEADER_HEIGHT_DP = 50;

	protected T mRefreshableView;
	private TextView mHeaderView;
	private TextView mFooterView;
	private int mHeaderHeight;
	private OnRefreshListener<T> mRefreshListener;
	private boolean mPullRefreshEnabled = true;
	private boolean mRefreshing = false;
	private int mTouchSlop;
	private float mDownY;
	private float mLastY;
	// 1 while pulling down, -1 while pulling up, 0 otherwise.
	private int mPullDirection = 0;

	public PullToRefreshBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderHeight = (int) (HEADER_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);

		mHeaderView = createHintView(context);
		LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
		headerParams.topMargin = -mHeaderHeight;
		addView(mHeaderView, headerParams);

		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));

		mFooterView = createHintView(context);
		LayoutParams footerParams = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
		footerParams.bottomMargin = -mHeaderHeight;
		addView(mFooterView, footerParams);
		resetHints();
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
		mFooterView.setText("上拉加载");
	}

	/** Creates the view that this layout makes refreshable. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the refreshable view is at its top, so a pull down starts a refresh. */
	protected abstract boolean isReadyForPullDown();

	/** Whether the refreshable view is at its end, so a pull up asks for more. */
	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
		mPullRefreshEnabled = pullRefreshEnabled;
	}

	public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
		mRefreshListener = refreshListener;
	}

	/** Ends a pull-down refresh: the header hides again. */
	public void onPullDownRefreshComplete() {
		mRefreshing = false;
		scrollTo(0, 0);
		resetHints();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = event.getY();
			mPullDirection = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			return startPullIfReady(event.getY());
		}
		return false;
	}

	/** Starts a pull once the finger has moved past the touch slop towards a ready end. */
	private boolean startPullIfReady(float y) {
		if (mRefreshing || mPullDirection != 0) {
			return mPullDirection != 0;
		}
		float dy = y - mDownY;
		if (dy > mTouchSlop && mPullRefreshEnabled && isReadyForPullDown()) {
			mPullDirection = 1;
		} else if (dy < -mTouchSlop && isReadyForPullUp()) {
			mPullDirection = -1;
		}
		if (mPullDirection != 0) {
			mLastY = y;
		}
		return mPullDirection != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = event.getY();
			mPullDirection = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!startPullIfReady(event.getY())) {
				return true;
			}
			int offset = (int) ((event.getY() - mLastY) / FRICTION);
			// Pulling down shows the header (negative scroll), pulling up the footer.
			if (mPullDirection > 0) {
				scrollTo(0, -Math.max(0, offset));
				mHeaderView.setText(offset >= mHeaderHeight ? "松开刷新" : "下拉刷新");
			} else {
				scrollTo(0, Math.max(0, -offset));
				mFooterView.setText(-offset >= mHeaderHeight ? "松开加载" : "上拉加载");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mPullDirection == 0) {
				return true;
			}
			boolean farEnough = Math.abs(getScrollY()) >= mHeaderHeight;
			int direction = mPullDirection;
			mPullDirection = 0;
			if (direction > 0 && farEnough) {
				mRefreshing = true;
				scrollTo(0, -mHeaderHeight);
				mHeaderView.setText("正在刷新...");
				if (mRefreshListener != null) {
					mRefreshListener.onPullDownToRefresh(this);
				}
			} else {
				scrollTo(0, 0);
				resetHints();
				if (direction < 0 && farEnough && mRefreshListener != null) {
					mRefreshListener.onPullUpToRefresh(this);
				}
			}
			return true;
		}
		return true;
	}
}
