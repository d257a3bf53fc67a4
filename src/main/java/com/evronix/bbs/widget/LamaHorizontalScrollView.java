/*
 * A HorizontalScrollView that adds only a way to hold a ViewPager and a Context, both supplied
 * through getViewpager after construction.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class LamaHorizontalScrollView extends HorizontalScrollView {
	private ViewPager viewPager;
	private float downx;
	private float downy;

	/**
	 * Stores its arguments and returns nothing; the context passed here is kept apart from the one
	 * given to the constructor.
	 */
	public void getViewpager(Context context, ViewPager viewPager) {
		this.viewPager = viewPager;
		this.context = context;
	}

	private Context context;

	public LamaHorizontalScrollView(Context context) {
		super(context);
	}

	public LamaHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LamaHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
}
