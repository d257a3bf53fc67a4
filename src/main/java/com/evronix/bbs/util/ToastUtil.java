/*
 * Shows short and long Toasts either through static methods that take a Context or through an
 * instance that keeps one. The instance methods forward to the static ones, so both give the same
 * result.
 */
package com.evronix.bbs.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具：静态方法直接传 Context，也可以先用 Context 建一个实例再调用
 */
public class ToastUtil {

	/**
	 * Held for the life of the instance and used by every instance call.
	 */
	private final Context context;

	public ToastUtil(Context context) {
		this.context = context;
	}

	public void shortToast(String text) {
		shortToast(context, text);
	}

	/**
	 * The int is taken as a string resource id, so a number meant as text must be turned into a
	 * String first, or makeText fails to find it.
	 */
	public void shortToast(int resId) {
		shortToast(context, resId);
	}

	public static void shortToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void shortToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The long variant is available only as a static method.
	 */
	public static void longToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
}
