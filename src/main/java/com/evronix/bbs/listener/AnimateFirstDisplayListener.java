/*
 * Fades an image in the first time its URL finishes loading into an ImageView; later loads of that
 * URL appear without animation.
 */
package com.evronix.bbs.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 图片第一次显示时淡入，之后再显示同一地址的图片不再动画
 */
public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

	private static final int FADE_IN_MILLIS = 500;

	/** 已经淡入显示过的图片地址 */
	static final Set<String> displayedImages = Collections.synchronizedSet(new HashSet<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null && view instanceof ImageView) {
			if (displayedImages.add(imageUri)) {
				FadeInBitmapDisplayer.animate((ImageView) view, FADE_IN_MILLIS);
			}
		}
	}

	/** 清空记录，之后的图片重新淡入 */
	public void cleanAnimImageList() {
		// Affects every instance, since the set is static.
		displayedImages.clear();
	}
}
