/*
 * Logging helpers that write to Logcat only while the marker file named in isDebug exists;
 * d(info), i, w and e also skip null or empty text.
 */
package com.evronix.bbs.widget;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class ULog {
	private static final String TAG = "applog";
	public static final int TEST_TAG = 2;
	public static void d(String info) {
		if (isDebug() && !TextUtils.isEmpty(info)) {
			Log.d(TAG, info);
		}
	}
	public static void w(String tag, String info) {
		if (isDebug() && !TextUtils.isEmpty(info)) {
			Log.w(tag, info);
		}
	}
	public static void i(String info) {
		if (isDebug() && !TextUtils.isEmpty(info)) {
			Log.i(TAG, info);
		}
	}
	/**
	 * 把info的内容打印到子级TAG中,如: applog.log , applog.error, applog.xxx, 子级TAG控制暂时无实现
	 * 
	 * @param info
	 *            打印内容
	 * @param subTAG
	 *            子级TAG, 控制暂时无实现
	 */
	public static void d(String info, String subTAG) {
		// Unlike the other variants, info is not checked for emptiness, and a null subTAG yields
		// the tag "applog.null".
		if (isDebug()) {
			Log.d(TAG + "." + subTAG, info);
		}
	}
	public static void e(String info) {
		if (isDebug() && !TextUtils.isEmpty(info)) {
			Log.e(TAG, info);
		}
	}
	/**
	 * /sdcard/shl.debug 调试模式判断
	 * 
	 * @return shl.debug存在且是文件返回TRUE
	 */
	public static boolean isDebug() {
		boolean isDebug=false;
		// The file is checked on every call, so each log call costs a filesystem lookup, and a
		// directory with that name does not count.
		File f = new File(Environment.getExternalStorageDirectory() + "/shl.debug");
		isDebug= f.exists() && f.isFile();
		return isDebug;
	}
	
	public static void systemOut(String message) {
		isDebug();
	}
}
