/*
 * get returns a new, empty ACache on every call and ignores the context, so nothing is shared
 * between calls.
 */
package com.evronix.bbs.util;

import android.content.Context;

/**
 * 应用缓存的入口；SplashActivity 取得它，还没有存取任何内容
 */
public class ACache {

	/** 取应用的缓存 */
	public static ACache get(Context context) {
		return new ACache();
	}
}
