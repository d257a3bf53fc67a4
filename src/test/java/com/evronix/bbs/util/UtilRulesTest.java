/*
 * Pins down the lowercase hex MD5 digest that app_sign rests on and where the preference helpers
 * keep their values. Util writes the application's default preferences, which getSetting reads
 * back. SharedPreferencesUtil keeps its own file, named by Constants.SHARED_PREFERENCE_NAME. The
 * test writes through the helpers and checks the raw SharedPreferences, so a change of key, type
 * or file on either side fails here.
 */
package com.evronix.bbs.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.evronix.bbs.base.BbsApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.evronix.bbs.AppTestBase;
import org.robolectric.RuntimeEnvironment;

/** The helpers that every request rests on: the app_sign digest and the stored preferences. */
@RunWith(AppTestBase.Runner.class)
public class UtilRulesTest {

	@Test
	public void md5GivesLowercaseHexDigest() {
		// Both expected values are standard MD5 digests, written in lowercase as the method must
		// return them.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.getMessageDigest("abc".getBytes()));
		// a zero byte (0x00 in "8f00b2") keeps its two digits
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5.getMessageDigest(new byte[0]));
	}

	@Test
	public void preferencesRoundTripThroughTheirFiles() {
		BbsApplication app = (BbsApplication) RuntimeEnvironment.getApplication();

		// Util: the default preferences, which the application reads back (getSetting)
		assertEquals("", Util.getPreferenceString(app, "user_name"));
		// With nothing stored, the string getter above gives an empty string and this one gives
		// its default of -1.
		assertEquals(-1L, Util.getPreferenceLong(app, "user_id", -1));
		Util.putPreferenceString(app, "user_name", "mama");
		Util.putPreferenceLong(app, "user_id", 42L);
		Util.putPreferenceBoolean(app, "FIRST_LOAD", false);
		SharedPreferences setting = app.getSetting();
		assertEquals("mama", setting.getString("user_name", null));
		assertEquals(42L, setting.getLong("user_id", 0));
		// The string getter does not require the value to have been stored as a string: a stored
		// long 42 comes back as the text "42".
		assertEquals("42", Util.getPreferenceString(app, "user_id")); // a number read as text
		assertFalse(Util.getPreferenceBoolean(app, "FIRST_LOAD", true));

		// SharedPreferencesUtil: its own named file, not the default one
		assertEquals("clientid", SharedPreferencesUtil.getStringValueByKey("clientid", "clientid"));
		// Before this write, the getter returned its default, which here is the same text as the
		// key.
		SharedPreferencesUtil.setStringValueByKey("clientid", "cid-1");
		SharedPreferencesUtil.setBooleanValueByKey("createShortcut", true);
		SharedPreferences named = app.getSharedPreferences(Constants.SHARED_PREFERENCE_NAME,
				Context.MODE_PRIVATE);
		assertEquals("cid-1", named.getString("clientid", null));
		assertTrue(SharedPreferencesUtil.getBooleanValueByKey("createShortcut", false));
		assertEquals("cid-1", SharedPreferencesUtil.getStringValueByKey("clientid", "clientid"));
		// The two files are separate, so a key written by SharedPreferencesUtil does not show up
		// in getSetting.
		assertFalse(setting.contains("clientid"));
	}
}
