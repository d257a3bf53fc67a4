/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent: page and session statistics. The
 * stand-in records and sends nothing, so each call is a no-op.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

	public static void updateOnlineConfig(Context context) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
