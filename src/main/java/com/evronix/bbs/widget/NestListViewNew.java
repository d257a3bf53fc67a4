/*
 * Swaps the parent's height limit for a huge AT_MOST one before ListView measures, so the list's
 * height covers all rows and the enclosing scroller sees it all.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView for use inside a ScrollView: it measures all of its rows, so the outer view scrolls
 * and the list itself never does.
 */
public class NestListViewNew extends ListView {

	public NestListViewNew(Context context) {
		super(context);
	}

	public NestListViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST height this large makes ListView measure the full height of all rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// The size is Integer.MAX_VALUE >> 2 because a measure spec keeps its mode in the top two
		// bits.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
