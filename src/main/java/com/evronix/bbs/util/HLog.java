/*
 * Passes tag and message to Log.d behind a BuildConfig.DEBUG check, which is false in release
 * builds, so those builds write nothing.
 */
package com.evronix.bbs.util;

import android.util.Log;

import com.evronix.bbs.BuildConfig;

/**
 * 调试日志，只在调试版输出
 */
public class HLog {

	public static void d(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.d(tag, msg);
		}
	}
}
