/*
 * Reports whether the running device's Android SDK level is at least a given API level; a device
 * on SDK 21 passes a check for 19 but fails one for 23.
 */
package com.evronix.bbs.util;

import android.os.Build;

public class APIUtil {

	public static boolean isSupport(int apiLevel) {
	    return Build.VERSION.SDK_INT >= apiLevel;
	}
}
