/*
 * Answers screen size and dp conversion from one static DisplayMetrics. After SetDisplayMetrics
 * has been given a context, the static getters need none. Before that they read
 * Resources.getSystem(), which matches the app only when nothing changes its resources.
 */
package com.evronix.bbs.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion. SetDisplayMetrics keeps the metrics of the app's display; until
 * it is called the system's are used.
 */
public class SettingUtil {
	private static DisplayMetrics metrics;

	public static void SetDisplayMetrics(Context context) {
		// The metrics object of the given context's resources is kept; calling again replaces it.
		metrics = context.getResources().getDisplayMetrics();
	}

	private static DisplayMetrics getMetrics() {
		return metrics != null ? metrics : Resources.getSystem().getDisplayMetrics();
	}

	public static int getDisplaywidthPixels() {
		return getMetrics().widthPixels;
	}

	public static int getDisplayheightPixels() {
		return getMetrics().heightPixels;
	}

	/** dp to pixels, rounded. */
	public static int dip2px(float dp) {
		// Multiplies by density and rounds to the nearest pixel: 2 dp at density 2.75 is 5.5, plus
		// 0.5 gives 6.
		return (int) (dp * getMetrics().density + 0.5f);
	}

	/** Same as dip2px. */
	public static int dp2px(float dp) {
		return dip2px(dp);
	}
}
