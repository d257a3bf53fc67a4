/*
 * Infers the soft keyboard from the layout's own size changes. After the first layout, a height
 * change at unchanged width is reported: a drop as shown, a rise as hidden. This relies on the
 * window resizing its content when the keyboard opens; otherwise nothing is reported.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout of a resizing window: it shrinks when the soft keyboard opens and grows back when
 * it closes, and reports that to its listener as -3 (shown) or -2 (hidden).
 */
public class KeyboardListenRelativeLayouts extends RelativeLayout {

	private static final int KEYBOARD_STATE_HIDE = -2;
	private static final int KEYBOARD_STATE_SHOW = -3;

	private IOnKeyboardStateChangedListener onKeyboardStateChangedListener;

	public KeyboardListenRelativeLayouts(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener listener) {
		onKeyboardStateChangedListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// the first layout (oldh 0) and a width change (rotation) are not keyboard changes
		if (onKeyboardStateChangedListener == null || oldh == 0 || w != oldw || h == oldh) {
			return;
		}
		// Any height change counts, whatever its size: shrinking from 1800 to 1790 px is reported
		// as shown just as a drop to 1000 px is.
		onKeyboardStateChangedListener.onKeyboardStateChanged(h < oldh ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
	}

	public interface IOnKeyboardStateChangedListener {
		void onKeyboardStateChanged(int state);
	}
}
