/*
 * Clips whatever the ImageView draws to a rounded rectangle the size of the view, with a corner
 * radius fixed at 5dp.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose content is clipped to a rectangle with rounded corners.
 */
public class RoundCustomImageView extends ImageView {

	private static final int CORNER_DP = 5;

	private final Path clipPath = new Path();
	private final RectF rect = new RectF();
	private float radius;

	public RoundCustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// The radius is converted to pixels with the display density; at density 3 it is 15px.
		radius = CORNER_DP * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		rect.set(0, 0, w, h);
		clipPath.reset();
		// The path is rebuilt only when the size changes, so every onDraw reuses it.
		clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// save and restore keep the clip from affecting whatever the canvas draws after this view.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
