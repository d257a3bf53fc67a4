/*
 * Draws a strip of triangles 10 pixels high in one colour, white by default, across a fixed width
 * of the screen width plus 150 pixels.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

public class SawtoothView extends View {

	private Paint paint;
	private int width;

	public SawtoothView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public SawtoothView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SawtoothView(Context context) {
		super(context);
		init();
	}

	private void init() {
		WindowManager wm = (WindowManager) this.getContext().getSystemService(
				Context.WINDOW_SERVICE);
		// The width is read once, in pixels, from the default display when the view is
		// constructed.
		width = wm.getDefaultDisplay().getWidth() + 150;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
	}
	
	/**
	 * Takes a packed ARGB colour value, not a resource id, and hands it straight to the paint.
	 */
	public void setColor(int colorId){
		paint.setColor(colorId);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Path pt = new Path();
		// Each triangle has its apex at x = 11 + 22i on the top edge and a 22-pixel base on y =
		// 10; there are width / 10 of them, so a width of 1230 draws 123 teeth reaching x = 2706.
		for (int i = 0; i < width / 10; i++) {
			pt.moveTo(11 + i * 22, 0);
			pt.lineTo(22 + i * 22, 10);
			pt.lineTo(0 + i * 22, 10);
			canvas.drawPath(pt, paint);
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs and always requests the stored width by 10 pixels.
		setMeasuredDimension(width, 10);
	}
}
