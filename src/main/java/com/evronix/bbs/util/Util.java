/*
 * Static helpers with no state of their own. Typed getters and setters work on PreferenceManager's
 * default preferences, and setters commit synchronously. Manifest meta-data and package version
 * come from PackageManager; device identifiers come from system services. The class also covers
 * clipboard, joining, MD5 and dp tools. compressImageNew is the image path; compressImage calls it
 * with 800. Several getters turn a missing value into "" or 0 instead of null, so callers can use
 * results directly.
 */
package com.evronix.bbs.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * General helpers: the app's preferences (the default SharedPreferences), device and package
 * facts, and small image and text tools.
 */
public class Util {

	/** Mail domains offered while an address is typed. */
	public static final String[] AUTO_EMAILS = { "@qq.com", "@163.com", "@126.com", "@sina.com",
			"@sohu.com", "@gmail.com", "@hotmail.com", "@yahoo.com", "@139.com" };

	/* preferences */

	private static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * The value stored under key as text, whatever its type ("" when there is none), so a number
	 * such as user_id can be read here too.
	 */
	public static String getPreferenceString(Context context, String key) {
		// getAll returns the stored object whatever its type, and String.valueOf prints it: a
		// stored Integer 42 gives "42". The typed getters below would throw ClassCastException on
		// a type mismatch instead.
		Object value = getPreferences(context).getAll().get(key);
		return value == null ? "" : String.valueOf(value);
	}

	public static void putPreferenceString(Context context, String key, String value) {
		// commit blocks until the value is written; the boolean result is ignored.
		getPreferences(context).edit().putString(key, value).commit();
	}

	public static boolean getPreferenceBoolean(Context context, String key, boolean defValue) {
		// defValue is returned only when the key is absent; a non-boolean value under key throws
		// ClassCastException.
		return getPreferences(context).getBoolean(key, defValue);
	}

	public static void putPreferenceBoolean(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static int getPreferenceInt(Context context, String key, int defValue) {
		// Same rule as the boolean getter: a value stored under key as another type throws
		// ClassCastException.
		return getPreferences(context).getInt(key, defValue);
	}

	public static long getPreferenceLong(Context context, String key, long defValue) {
		return getPreferences(context).getLong(key, defValue);
	}

	public static void putPreferenceLong(Context context, String key, long value) {
		getPreferences(context).edit().putLong(key, value).commit();
	}

	/* package and device */

	/**
	 * The application meta-data named name from the manifest, as text; defValue when it is
	 * missing.
	 */
	public static String getMetaDataValue(Context context, String name, String defValue) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// Meta-data written as a number in the manifest comes back as a number, and
			// String.valueOf turns 123 into "123"; a missing key or no meta-data at all falls
			// through to defValue.
			if (info.metaData != null && info.metaData.get(name) != null) {
				return String.valueOf(info.metaData.get(name));
			}
		} catch (PackageManager.NameNotFoundException e) {
			// The app always knows its own package name, so this branch only logs the trace before
			// falling back to defValue.
			e.printStackTrace();
		}
		return defValue;
	}

	/** The application meta-data named name, "" when it is missing. */
	public static String getMetaDataValue(Context context, String name) {
		return getMetaDataValue(context, name, "");
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// A null result is turned into 0 or "" by the two version getters below.
			return null;
		}
	}

	/** The manifest's versionCode, 0 when unknown. */
	public static int getAppVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	/** The manifest's versionName, "" when unknown. */
	public static String getAppVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		// versionName can be absent from the manifest, which gives "" as well.
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	/** The version name of the running app, as shown in the settings. */
	public static String getCurrenVersionName(Context context) {
		return getAppVersionName(context);
	}

	/** The device id: the IMEI where the system still gives it, else the Android id. */
	public static String getImeiNumber(Context context) {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// A null TelephonyManager throws here too, and the catch handles it like a refused
			// call.
			id = tm.getDeviceId();
		} catch (Exception e) {
			// refused to ordinary apps since Android 10
		}
		// TextUtils.isEmpty covers both null and "", so an empty IMEI also falls back to
		// ANDROID_ID.
		if (TextUtils.isEmpty(id)) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		// Never null; an empty string means neither id was available.
		return id == null ? "" : id;
	}

	/** Same as getImeiNumber; kept by the application as its device code. */
	public static String getImeiCode(Context context) {
		return getImeiNumber(context);
	}

	/** The Wi-Fi MAC address, "" when there is none. */
	public static String getMacAddresses(Context context) {
		WifiManager wm = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm == null ? null : wm.getConnectionInfo();
		// Either a missing service or missing connection info ends as "".
		String mac = info == null ? null : info.getMacAddress();
		return mac == null ? "" : mac;
	}

	/* text */

	/** Puts text on the clipboard. */
	public static void copy(String text, Context context) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip label is null; only the text is stored.
		cm.setPrimaryClip(ClipData.newPlainText(null, text));
	}

	public static String join(String separator, String[] parts) {
		// Joins with the separator and no trailing one: "," with {"a","b"} gives "a,b"; an empty
		// array gives "".
		return TextUtils.join(separator, parts);
	}

	/** Lowercase hex MD5 of the UTF-8 bytes of s. */
	public static String md5(String s) {
		try {
			// UTF-8 is always present on the JVM, so the catch below does not fire in practice; a
			// null s throws NullPointerException.
			return MD5.getMessageDigest(s.getBytes("UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/** dp to pixels, with the screen's density. */
	public static int dp2px(float dp) {
		// Uses the system resources rather than a context, like SettingUtil before
		// SetDisplayMetrics is called; 4 dp at density 2 gives 8.
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}

	/* images */

	/** Writes the image at srcPath to destPath as a JPEG, scaled to at most 800 pixels a side. */
	public static void compressImage(String srcPath, String destPath) {
		// With 800, a 4000x3000 photo decodes with sample 8 to about 500x375.
		compressImageNew(srcPath, destPath, 800);
	}

	/**
	 * Writes the image at srcPath to destPath as a JPEG (quality 80), scaled down by powers of two
	 * until no side is longer than maxSide pixels. Nothing is written if the image can't be read.
	 */
	public static void compressImageNew(String srcPath, String destPath, int maxSide) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, options);
		int sample = 1;
		// Doubles until the longest side divided by sample is at most maxSide; there is no exact
		// rescale afterwards, so the result can be up to half of maxSide. For 4000 and 800: 4000,
		// 2000 and 1000 are too long, and 500 stops the loop at sample 8.
		while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
			sample *= 2;
		}
		// A fresh Options drops inJustDecodeBounds and the measured sizes from the first pass; if
		// that pass failed, outWidth is -1, the loop never ran, and the decode below returns null.
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
		if (bitmap == null) {
			return;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(destPath);
			// The result of compress is not checked, so a failed encode can leave an empty or
			// partial file at destPath.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		} catch (IOException e) {
			// Write errors are printed and not thrown, so callers cannot tell whether destPath was
			// written.
			e.printStackTrace();
		} finally {
			// Recycled in finally, so the bitmap's memory is released on both success and failure.
			bitmap.recycle();
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
