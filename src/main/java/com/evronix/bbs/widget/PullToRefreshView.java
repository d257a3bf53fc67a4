/*
 * Puts PullLayout's gestures around content inflated from XML. The footer is added in
 * onFinishInflate so it follows the inflated children, and the view at index 1, right after the
 * header, gates each pull through its scroll state. A pull direction is only available while its
 * listener is set. Unlike PullToRefreshBase, a released pull up holds the footer with mRefreshing
 * set, so no other pull starts until a completion call runs reset().
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Vertical layout around one content view (its first child in the layout file). Pulled down while
 * the content is at its top and released far enough, it holds its header and calls the header
 * listener; pulled up while the content is at its end, it holds its footer and calls the footer
 * listener. onHeaderRefreshComplete and onFooterRefreshComplete hide them again.
 */
public class PullToRefreshView extends PullLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs, 0, "上拉加载更多", "松开后刷新", "松开后加载");
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// below the layout file's children
		addFooter();
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
		mOnHeaderRefreshListener = headerRefreshListener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
		mOnFooterRefreshListener = footerRefreshListener;
	}

	public void onHeaderRefreshComplete() {
		reset();
	}

	public void onFooterRefreshComplete() {
		reset();
	}

	/** The first child from the layout file, whose scroll position decides when a pull starts. */
	private View getContentView() {
		// Index 0 is the header added by the constructor. With no inflated child this returns
		// null, and pulls are then gated by the listeners alone.
		return getChildCount() > 1 ? getChildAt(1) : null;
	}

	@Override
	protected boolean canPullDown() {
		View content = getContentView();
		// canScrollVertically(-1) being false means the content cannot scroll further up, so it is
		// at its top.
		return mOnHeaderRefreshListener != null && (content == null || !content.canScrollVertically(-1));
	}

	@Override
	protected boolean canPullUp() {
		View content = getContentView();
		return mOnFooterRefreshListener != null && (content == null || !content.canScrollVertically(1));
	}

	@Override
	protected void onPullDown() {
		if (mOnHeaderRefreshListener != null) {
			mOnHeaderRefreshListener.onHeaderRefresh(this);
		}
	}

	@Override
	protected void onPullUp() {
		mRefreshing = true;
		scrollTo(0, mHintHeight);
		mFooterView.setText("正在加载...");
		// canPullUp only lets a pull up start while this listener is set, which is why it is
		// called here without a check.
		mOnFooterRefreshListener.onFooterRefresh(this);
	}
}
