/*
 * Keeps all of CircleImageView's drawing and offers only the constructor that layout inflation
 * calls.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round picture of a menu row (the user's avatar), drawn as a circle.
 */
public class CustomShapeImageView extends CircleImageView {

	public CustomShapeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
