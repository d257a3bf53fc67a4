package com.evronix.bbs.util;

import android.content.Context;

import java.io.File;

/**
 * 以字符串为键的磁盘缓存，放在应用缓存目录下的 ACache 目录
 */
public class ACache {

	/** 取应用的缓存（目录不存在时创建） */
	public static ACache get(Context context) {
		File dir = new File(context.getCacheDir(), "ACache");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new ACache();
	}
}
