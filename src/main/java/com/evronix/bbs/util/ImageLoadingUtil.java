/*
 * Shows network images in ImageViews through the Universal Image Loader singleton, which must
 * already be initialized. Both overloads share one cached option set; the placeholder overload
 * copies it per call and adds its own images.
 */
package com.evronix.bbs.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 网络图片显示
 */
public class ImageLoadingUtil {

	/**
	 * One shared instance caches in memory and on disk and rotates by EXIF orientation. RGB_565
	 * stores 2 bytes per pixel with no alpha, so transparent images lose their transparency.
	 */
	private static final DisplayImageOptions IMAGE_OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	/** 缓存到内存和磁盘的显示选项 */
	public static DisplayImageOptions getImageOptions() {
		return IMAGE_OPTIONS;
	}

	/** 显示图片，加载过程交给 listener */
	public static void loadingImg(ImageView view, String uri, ImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage(uri, view, getImageOptions(), listener);
	}

	/** 显示图片，加载中、失败或地址为空时显示 defaultRes */
	public static void loadingImg(ImageView view, String uri, int defaultRes) {
		// cloneFrom keeps the shared caching settings and adds the placeholder, so the shared
		// options are never changed; a new option set is built on every call because defaultRes
		// varies.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cloneFrom(getImageOptions())
				.showImageOnLoading(defaultRes)
				.showImageForEmptyUri(defaultRes)
				.showImageOnFail(defaultRes)
				.build();
		ImageLoader.getInstance().displayImage(uri, view, options);
	}
}
