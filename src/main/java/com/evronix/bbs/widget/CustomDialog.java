/*
 * Adds no behaviour of its own: both arguments go unchanged to the fCustomDialog constructor.
 */
package com.evronix.bbs.widget;

import android.content.Context;

/**
 * The message / OK / cancel dialog of fCustomDialog, under the name the settings screen uses.
 */
public class CustomDialog extends fCustomDialog {

	public CustomDialog(Context context, int layout) {
		super(context, layout);
	}
}
