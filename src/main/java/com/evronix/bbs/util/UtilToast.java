/*
 * Shows a short toast by handing the context and text to ToastUtil.shortToast.
 */
package com.evronix.bbs.util;

import android.content.Context;

/**
 * 短提示
 */
public class UtilToast {

	public static void show(Context context, String text) {
		ToastUtil.shortToast(context, text);
	}
}
