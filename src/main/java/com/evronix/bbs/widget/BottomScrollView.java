/*
 * On every scroll, with a listener set, it works out whether the bottom is reached, then calls the
 * direction, position and bottom callbacks in that order. Without a listener it does nothing
 * beyond a normal ScrollView.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll to its listener, with whether the end of its content is
 * in view.
 */
public class BottomScrollView extends ScrollView {

	private OnScrollToBottomListener onScrollToBottom;

	public BottomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollToBottom != null) {
			View child = getChildAt(0);
			// The bottom is reached when the scroll offset plus the visible height covers the
			// first child. Example: child 2000, height 800 and t 1200 give 2000 >= 2000, so true.
			// With no child it is false.
			boolean isBottom = child != null && t + getHeight() >= child.getMeasuredHeight();
			// old and new offsets: new > old means the content moved up
			onScrollToBottom.onScrollDereion(oldt, t);
			onScrollToBottom.onScroll(t, isBottom);
			onScrollToBottom.onScrollBottomListener(isBottom);
		}
	}

	public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
		onScrollToBottom = listener;
	}

	public interface OnScrollToBottomListener {
		/** isBottom: the last of the content is visible. */
		void onScrollBottomListener(boolean isBottom);

		void onScroll(int scrollY, boolean isBottom);

		/** The vertical offset before and after this scroll. */
		void onScrollDereion(int oldScrollY, int scrollY);
	}
}
