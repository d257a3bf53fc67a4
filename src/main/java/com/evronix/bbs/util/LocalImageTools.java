/*
 * Loads a local image file at reduced size by setting BitmapFactory's sample size from a target
 * width, after a bounds-only first pass.
 */
package com.evronix.bbs.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 本地图片读取
 */
public class LocalImageTools {

	/**
	 * 按宽度缩小读取本地图片：采样率为 图片宽 / width 再加 addedScaling（至少为 1）
	 */
	public static Bitmap getBitmapByWidth(String localImagePath, int width, int addedScaling) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(localImagePath, options);
		// Integer division plus the extra term: width 3000, target 720 and addedScaling 1 give 4 +
		// 1 = 5. The decoder rounds a sample size that is not a power of two down to one, so 5
		// decodes as 4. width must not be 0, or the division throws ArithmeticException.
		int sample = options.outWidth / width + addedScaling;
		options.inJustDecodeBounds = false;
		// If the bounds read failed, outWidth is -1, the sum can fall to 0 or below, and the floor
		// of 1 keeps the sample valid; the decode below then returns null.
		options.inSampleSize = Math.max(1, sample);
		return BitmapFactory.decodeFile(localImagePath, options);
	}
}
