/*
 * Stand-in for the TalkingData analytics SDK's TCAgent: session statistics and crash reports.
 * The stand-in records and sends nothing, so each call is a no-op.
 */
package com.tendcloud.tenddata;

import android.content.Context;

public final class TCAgent {
	public static boolean LOG_ON;

	public static void init(Context context) {
	}

	public static void setReportUncaughtExceptions(boolean report) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
