/*
 * Converts dp and sp values to whole pixels from the context's display metrics. sp uses the scaled
 * density, so it also follows the user's font size.
 */
package com.evronix.bbs.util;

import android.content.Context;

/**
 * dp、sp 与 px 换算
 */
public class DensityUtil {

	/** dp 转 px */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dp at
		// density 1.5 is 4.5, plus 0.5 gives 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/** sp 转 px */
	public static int sp2px(Context context, float spValue) {
		float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}
}
