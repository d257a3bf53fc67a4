/*
 * A TextView subclass that adds only the constructor layouts inflate with, so it lays out and
 * shows its text like any TextView.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The vertical marquee line of a circle's header. CircleListActivity only finds it and gives it
 * no strings, so it shows the text of its layout.
 */
public class Vertical_ScrollTextView extends TextView {

	public Vertical_ScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
