/*
 * Draws a two-line badge in white, bold, sans-serif text centred horizontally: a fixed label near
 * the top, and below it the count from setNum followed by a unit character.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.evronix.bbs.util.DensityUtil;

public class LimitedView extends View {

	private Paint paint;
	private int num;

	public LimitedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public LimitedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public LimitedView(Context context) {
		super(context);
		initView();
	}

	public void initView() {
		paint = new Paint();
		paint.setAntiAlias(true);
		Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
		paint.setTypeface(font);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public int getNum() {
		return num;
	}

	/**
	 * The new count is picked up only the next time onDraw runs.
	 */
	public void setNum(int num) {
		this.num = num;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int h = this.getHeight();
		int w = this.getWidth();
		paint.setColor(Color.WHITE);
		paint.setTextSize(DensityUtil.sp2px(this.getContext(), 10));

		Paint.FontMetrics fm = paint.getFontMetrics();
		float fontHeight = fm.bottom - fm.top;
		// Computes a baseline that centres one line of text vertically: the font box height
		// (bottom minus top) is centred in the view, then fm.bottom is subtracted to move from the
		// box bottom up to the baseline.
		float textBaseY = h - (h - fontHeight) / 2 - fm.bottom;
		// The label's baseline sits a fixed 10 dp from the top, whatever the view height.
		canvas.drawText("限量", w / 2, DensityUtil.dip2px(this.getContext(), 10),
				paint);
		canvas.drawText(num + "件", w / 2, textBaseY + 2, paint);
	}
}
