/*
 * Passes tag and message to Log.e only when BuildConfig.DEBUG is true, so release builds skip even
 * error-level lines through this class.
 */
package com.evronix.bbs.util;

import android.util.Log;

import com.evronix.bbs.BuildConfig;

/**
 * 日志，只在调试版输出
 */
public class MyLog {

	public static void e(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.e(tag, msg);
		}
	}
}
