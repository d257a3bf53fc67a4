package com.evronix.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical marquee: shows its strings one at a time and every few seconds slides the next one in
 * from below, starting over after the last. It runs only while attached to a window.
 */
public class Vertical_ScrollTextView extends TextView {

	private static final long SHOW_TIME = 3000;
	private static final long SLIDE_TIME = 500;

	private List<String> list = new ArrayList<String>();
	private int index = 0;

	public Vertical_ScrollTextView(Context context) {
		super(context);
	}

	public Vertical_ScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Vertical_ScrollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Sets the strings to show, starting with the first. */
	public void setList(List<String> list) {
		this.list = list == null ? new ArrayList<String>() : list;
		index = 0;
		setText(this.list.isEmpty() ? "" : this.list.get(0));
		removeCallbacks(scrollRunnable);
		if (this.list.size() > 1) {
			postDelayed(scrollRunnable, SHOW_TIME);
		}
	}

	private Runnable scrollRunnable = new Runnable() {

		@Override
		public void run() {
			if (list.size() < 2) {
				return;
			}
			index = (index + 1) % list.size();
			setText(list.get(index));
			TranslateAnimation slide = new TranslateAnimation(0, 0, getHeight(), 0);
			slide.setDuration(SLIDE_TIME);
			startAnimation(slide);
			postDelayed(this, SHOW_TIME);
		}
	};

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		removeCallbacks(scrollRunnable);
		if (list.size() > 1) {
			postDelayed(scrollRunnable, SHOW_TIME);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(scrollRunnable);
		super.onDetachedFromWindow();
	}
}
