/*
 * Reads and writes strings and booleans in the private preference file
 * Constants.SHARED_PREFERENCE_NAME through static methods, reaching the context via the
 * application singleton. Util works on PreferenceManager's default file, so a key written through
 * one class is looked up only in that class's file.
 */
package com.evronix.bbs.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evronix.bbs.base.BbsApplication;

/**
 * Static access to the preference file Constants.SHARED_PREFERENCE_NAME, through the application
 * (BbsApplication.getInstance(), set in its onCreate).
 */
public class SharedPreferencesUtil {

	/**
	 * Looked up on every call; if BbsApplication.getInstance() is still null, every method here
	 * throws NullPointerException.
	 */
	private static SharedPreferences getPreferences() {
		return BbsApplication.getInstance().getSharedPreferences(Constants.SHARED_PREFERENCE_NAME,
				Context.MODE_PRIVATE);
	}

	public static String getStringValueByKey(String key, String defValue) {
		// A key stored with a non-string type makes getString throw ClassCastException rather than
		// return defValue.
		return getPreferences().getString(key, defValue);
	}

	public static void setStringValueByKey(String key, String value) {
		// commit writes synchronously before returning; its success result is discarded.
		getPreferences().edit().putString(key, value).commit();
	}

	public static boolean getBooleanValueByKey(String key, boolean defValue) {
		return getPreferences().getBoolean(key, defValue);
	}

	public static void setBooleanValueByKey(String key, boolean value) {
		// Also written with commit, so the value is on disk when the call returns.
		getPreferences().edit().putBoolean(key, value).commit();
	}
}
