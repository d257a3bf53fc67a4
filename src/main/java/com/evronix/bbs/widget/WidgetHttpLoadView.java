/*
 * A white frame with a centred hint that is either visible or gone. A tap on it hides it and then
 * forwards to the reload listener, if one is set.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Load-failure cover of a screen (BaseActivity adds it over the whole window). setStatus(2) shows
 * it after a failed request, setStatus(0) hides it after a good one. A tap hides it and runs the
 * reload listener, whose request then sets the status again.
 */
public class WidgetHttpLoadView extends FrameLayout {

	/**
	 * Only STATUS_ERROR shows the cover; any other value passed to setStatus, not just STATUS_OK,
	 * hides it.
	 */
	private static final int STATUS_OK = 0;
	private static final int STATUS_ERROR = 2;

	private View.OnClickListener reLoadListener;

	public WidgetHttpLoadView(Context context) {
		super(context);
		init(context);
	}

	public WidgetHttpLoadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setBackgroundColor(Color.WHITE);
		TextView hint = new TextView(context);
		hint.setText("网络不给力，点击屏幕重新加载");
		hint.setTextColor(Color.GRAY);
		hint.setTextSize(15);
		addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));
		// The whole cover takes the tap, so nothing under it is touched while it shows.
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hiding comes before the listener, so a reload that fails again and calls
				// setStatus(2) leaves the cover showing.
				setStatus(STATUS_OK);
				if (reLoadListener != null) {
					reLoadListener.onClick(v);
				}
			}
		});
	}

	public void setReLoadListener(View.OnClickListener reLoad) {
		reLoadListener = reLoad;
	}

	/** 0: loaded, the cover hides; 2: load failed, the cover shows. */
	public void setStatus(int status) {
		// GONE, rather than INVISIBLE, also drops the cover from layout while it is hidden.
		setVisibility(status == STATUS_ERROR ? View.VISIBLE : View.GONE);
	}
}
