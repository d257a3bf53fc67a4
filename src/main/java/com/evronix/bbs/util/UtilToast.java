package com.evronix.bbs.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class UtilToast {

	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
