/*
 * Fills PullLayout's pull hooks for a single view that a subclass builds. The constructor creates
 * that view, places it between the header and the footer, and adds the footer last. canPullDown
 * and canPullUp ask the subclass whether the view sits at its top or its end, and the two pull
 * callbacks are forwarded to the optional OnRefreshListener. A pull down keeps the header shown
 * until onPullDownRefreshComplete, while a pull up scrolls back at once, before the listener runs.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Vertical layout around one refreshable view (made by the subclass). Pulled down while the view
 * is at its top, it shows a header and, released far enough, holds it and calls
 * onPullDownToRefresh until onPullDownRefreshComplete. Pulled up while the view is at its end and
 * released far enough, it calls onPullUpToRefresh.
 */
public abstract class PullToRefreshBase<T extends View> extends PullLayout {

	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	protected T mRefreshableView;
	private OnRefreshListener<T> mRefreshListener;
	private boolean mPullRefreshEnabled = true;

	public PullToRefreshBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle, "上拉加载", "松开刷新", "松开加载");
		mRefreshableView = createRefreshableView(context, attrs);
		// Height 0 with weight 1 makes the view take all the space the layout has left; the
		// negative margins of the hints cancel their own height.
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		addFooter();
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

	/**
	 * Only gates the gesture, through canPullDown; calling refresh() directly still reaches
	 * onPullDown.
	 */
	public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
		mPullRefreshEnabled = pullRefreshEnabled;
	}

	public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
		mRefreshListener = refreshListener;
	}

	/** Ends a pull-down refresh: the header hides again. */
	public void onPullDownRefreshComplete() {
		reset();
	}

	@Override
	protected boolean canPullDown() {
		return mPullRefreshEnabled && isReadyForPullDown();
	}

	@Override
	protected boolean canPullUp() {
		return isReadyForPullUp();
	}

	@Override
	protected void onPullDown() {
		if (mRefreshListener != null) {
			mRefreshListener.onPullDownToRefresh(this);
		}
	}

	@Override
	protected void onPullUp() {
		// The footer is hidden first, so the listener's load runs with nothing held and needs no
		// completion call.
		reset();
		if (mRefreshListener != null) {
			mRefreshListener.onPullUpToRefresh(this);
		}
	}
}
