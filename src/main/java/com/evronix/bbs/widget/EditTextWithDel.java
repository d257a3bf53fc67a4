/*
 * Puts a private clear icon in the right compound-drawable slot only while the field is focused
 * and not empty. The icon's state is checked again after every text change and on each focus
 * change. onTouchEvent treats a finger lifted over that slot as a tap on the icon and empties the
 * field, which then hides the icon through the text watcher.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.evronix.bbs.util.DmUtils;

/**
 * EditText with a clear button at its right end. The button shows while the field has focus and
 * text; a tap on it empties the field.
 */
public class EditTextWithDel extends EditText {

	private Drawable delDrawable;

	public EditTextWithDel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The icon is square, with the size DmUtils.setDmSize gives for 20. setCompoundDrawables
		// uses the bounds exactly as set, so they are set here once.
		delDrawable = new DelDrawable(DmUtils.setDmSize(20));
		delDrawable.setBounds(0, 0, delDrawable.getIntrinsicWidth(), delDrawable.getIntrinsicHeight());
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				setDelVisible();
			}
		});
		setDelVisible();
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		setDelVisible();
	}

	private void setDelVisible() {
		// keeps the field's own left, top and bottom drawables
		Drawable[] drawables = getCompoundDrawables();
		boolean visible = isFocused() && length() > 0;
		setCompoundDrawables(drawables[0], drawables[1], visible ? delDrawable : null, drawables[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a lift counts, and only while the icon is showing; when it is hidden, that area
		// behaves like ordinary text.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == delDrawable) {
			// The tap area is the icon's width ending at the right padding. In a 300 px field with
			// 10 px padding and a 40 px icon it spans x 250 to 290; the vertical position is not
			// checked.
			int left = getWidth() - getPaddingRight() - delDrawable.getBounds().width();
			if (event.getX() >= left && event.getX() <= getWidth() - getPaddingRight()) {
				// setText fires afterTextChanged, which removes the icon; returning true keeps the
				// lift from reaching EditText's own handling.
				setText("");
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	/** A grey disc with a white cross. */
	private static class DelDrawable extends Drawable {
		private final int size;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		DelDrawable(int size) {
			this.size = size;
		}

		@Override
		public void draw(Canvas canvas) {
			Rect b = getBounds();
			float r = Math.min(b.width(), b.height()) / 2f;
			float cx = b.exactCenterX();
			float cy = b.exactCenterY();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.parseColor("#BBBBBB"));
			canvas.drawCircle(cx, cy, r, paint);
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(r / 5);
			// The cross arms reach r / 2.5 from the centre along each axis and are r / 5 thick:
			// for r = 20 that is 8 and 4.
			float d = r / 2.5f;
			canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
			canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint);
		}

		@Override
		public int getIntrinsicWidth() {
			return size;
		}

		@Override
		public int getIntrinsicHeight() {
			return size;
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
			paint.setColorFilter(colorFilter);
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}
	}
}
