/*
 * Stand-in for the Umeng social SDK's Log: a logger over android.util.Log that writes only
 * while LOG is on.
 */
package com.umeng.socialize.utils;

public final class Log {
	public static boolean LOG = false;

	public static void i(String tag, String msg) {
		if (LOG) {
			android.util.Log.i(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (LOG) {
			android.util.Log.e(tag, msg);
		}
	}
}
