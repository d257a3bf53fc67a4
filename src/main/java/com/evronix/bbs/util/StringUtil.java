/*
 * Checks text against precompiled patterns for mobile numbers, e-mail addresses and SMS codes,
 * plus a blank test. Each check trims first and rejects null, so surrounding spaces are accepted.
 */
package com.evronix.bbs.util;

import java.util.regex.Pattern;

public class StringUtil {
	/**
	 * Anchored full match of 11 digits: "13812345678" matches, while "12812345678" fails on the
	 * second digit.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	/**
	 * Four to six digits only: "0421" and "123456" pass, while "123" and "12a4" fail.
	 */
	private static final Pattern AUTH_CODE = Pattern.compile("^\\d{4,6}$");

	/** True for null, "" and text of spaces only. */
	public static boolean isStringEmpty(String s) {
		// trim also drops tabs and line breaks, so "\t\n" counts as empty.
		return s == null || s.trim().length() == 0;
	}

	/** An 11-digit mainland mobile number: 1, then 3 to 9, then 9 digits. */
	public static boolean isMobileNum(String s) {
		// Trimmed before matching, so " 13812345678 " is accepted; callers should send the trimmed
		// text.
		return s != null && MOBILE.matcher(s.trim()).matches();
	}

	public static boolean isEmail(String s) {
		return s != null && EMAIL.matcher(s.trim()).matches();
	}

	/** An SMS verification code: 4 to 6 digits. */
	public static boolean isAuthCode(String s) {
		return s != null && AUTH_CODE.matcher(s.trim()).matches();
	}
}
