/*
 * Adapts PullToRefreshBase to a NoScaleWebView, telling it when the page is at the top for
 * pull-down and at the bottom for pull-up.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PullToRefreshWebview extends PullToRefreshBase<NoScaleWebView> {

	public PullToRefreshWebview(Context context)
	{
		this(context, null);
	}

	public PullToRefreshWebview(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public PullToRefreshWebview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected NoScaleWebView createRefreshableView(Context context,
			AttributeSet attrs) {
		// The XML attributes are not passed on to the web view.
		NoScaleWebView webView = new NoScaleWebView(context);
		return webView;
	}

	@Override
	protected boolean isReadyForPullDown() {
		return mRefreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		View scrollViewChild = mRefreshableView.getChildAt(0);
		if (null != scrollViewChild) {
			// Ready for pull-up once the scroll offset reaches the first child's height minus this
			// view's height; with no child it is never ready.
			return mRefreshableView.getScrollY() >= (scrollViewChild.getHeight() - getHeight());
		}
		return false;
	}
}
