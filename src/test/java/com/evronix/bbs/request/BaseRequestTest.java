/*
 * Checks the form fields a request builds through getTextParams, run under Robolectric with the
 * app's own Application. The fields helper flattens the returned name/value pairs into a map, so a
 * repeated name keeps only its last value. The withParams helper builds an anonymous request whose
 * setParams returns the given text. The tests cover three things: the common fields after seeding
 * the stored user id and client id, when the params field is dropped, and how isNewUser changes
 * across calls in one run.
 */
package com.evronix.bbs.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evronix.bbs.AppTestBase;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.response.BaseResponse;
import com.evronix.bbs.util.SharedPreferencesUtil;
import com.evronix.bbs.util.Util;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The form fields that every API call sends (BaseRequest.getTextParams). */
@RunWith(AppTestBase.Runner.class)
public class BaseRequestTest {

	private static Map<String, String> fields(BaseRequest<?> request, Context context) {
		List<NameValuePair> list = request.getTextParams(context);
		Map<String, String> map = new HashMap<String, String>();
		for (NameValuePair pair : list) {
			map.put(pair.getName(), pair.getValue());
		}
		return map;
	}

	/** A request whose own arguments are the given text (null or ""). */
	private static BaseRequest<BaseResponse> withParams(final String params) {
		return new BaseRequest<BaseResponse>() {
			@Override
			public Class<BaseResponse> getResponseClass() {
				return BaseResponse.class;
			}

			@Override
			public String getApiMethodName() {
				return "get_circle_all_cate";
			}

			@Override
			protected String setParams() {
				return params;
			}
		};
	}

	@Test
	public void commonFieldsMethodAndParamsAreSent() {
		Context app = RuntimeEnvironment.getApplication();
		assertTrue("the manifest's Application", app instanceof BbsApplication);
		// Seeds the stored user id and client id before the call, so user_uuid and cid can be
		// compared with known values.
		Util.putPreferenceString(app, "USER_UUID", "uuid-7");
		SharedPreferencesUtil.setStringValueByKey("clientid", "cid-9");
		// Taken in whole seconds before the call; the timestamp field must fall between this and
		// five seconds later, which also proves it is sent in seconds rather than milliseconds.
		long before = System.currentTimeMillis() / 1000;

		Map<String, String> f = fields(new StartInfoRequest(), app);

		assertEquals("start_up", f.get("method"));
		assertEquals("android", f.get("client"));
		assertEquals("uuid-7", f.get("user_uuid"));
		assertEquals("cid-9", f.get("cid"));
		assertEquals(BbsApplication.iemiCode, f.get("device_id"));
		assertEquals("1", f.get("app_version")); // manifest versionCode
		assertEquals("android_" + f.get("ditch_number"), f.get("frm"));
		assertEquals(32, f.get("app_sign").length());
		long ts = Long.parseLong(f.get("timestamp"));
		assertTrue("timestamp in seconds", ts >= before && ts <= before + 5);
		// These fields depend on the device, so only their presence is checked, not their values.
		for (String key : new String[] { "app_key", "app_name", "imei", "mac", "net",
				"mobile_brand", "mobile_operator", "screen_size", "mobile_model", "system_version" }) {
			assertTrue(key, f.containsKey(key));
		}
		JsonObject params = JsonParser.parseString(f.get("params")).getAsJsonObject();
		assertEquals(1, params.get("statistics_flag").getAsInt());
		assertEquals(99, params.get("statistics_percent").getAsInt());
		assertFalse("a null verify is left out", params.has("app_cache_secret"));
	}

	@Test
	public void paramsEntryLeftOutWhenNullOrEmpty() {
		Context app = RuntimeEnvironment.getApplication();
		// Null and empty arguments both drop the params field entirely instead of sending an empty
		// value.
		assertFalse(fields(withParams(null), app).containsKey("params"));
		assertFalse(fields(withParams(""), app).containsKey("params"));
		// "{}" is not empty: it is still sent
		assertEquals("{}", fields(new CicleTypeRequest(), app).get("params"));
	}

	@Test
	public void isNewUserOnlyOnFirstCall() {
		Context app = RuntimeEnvironment.getApplication();
		// Two calls of the same class, then another class. The flag is true only on the very first
		// call in the test, so it is not tracked per request class.
		assertEquals("true", fields(new CicleTypeRequest(), app).get("isNewUser"));
		assertEquals("false", fields(new CicleTypeRequest(), app).get("isNewUser"));
		assertEquals("false", fields(new StartInfoRequest(), app).get("isNewUser"));
	}
}
