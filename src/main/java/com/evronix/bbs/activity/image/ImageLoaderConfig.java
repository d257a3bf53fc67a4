/*
 * Sets up the universal image loader once for the whole app, with a disk cache in the given
 * directory and the default display options from ImageLoadingUtil. It must run before any
 * displayImage call, since ImageLoader refuses to load until init has been given a configuration.
 */
package com.evronix.bbs.activity.image;

import android.content.Context;

import com.evronix.bbs.util.ImageLoadingUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * 图片加载器的全局配置
 */
public class ImageLoaderConfig {

	/**
	 * 初始化 ImageLoader：图片缓存在内存和 cacheDir 目录（SD 卡可用时在 SD 卡上，否则在应用缓存目录）
	 */
	public static void initImageLoader(Context context, String cacheDir) {
		File cacheFolder = StorageUtils.getOwnCacheDirectory(context, cacheDir);
		// Loader threads run two levels below normal priority, and only one size of each image is
		// kept in memory. Requests are served newest first (LIFO), so rows that have just scrolled
		// into view load before ones scrolled past. The disk cache has no size limit.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCache(new UnlimitedDiskCache(cacheFolder))
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(ImageLoadingUtil.getImageOptions())
				.build();
		ImageLoader.getInstance().init(config);
	}
}
