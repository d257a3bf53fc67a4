/*
 * Turns a Weibo user reply into a bean that holds only the nickname, or into null when the text
 * cannot be read as a JSON object.
 */
package com.evronix.bbs.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Weibo user (users/show reply), as far as the login uses it.
 */
public class SinaUserBean {

	public String screen_name;// 昵称

	/**
	 * Reads a user from the reply's JSON; null when the text is not a JSON object.
	 */
	public static SinaUserBean parse(String jsonString) {
		try {
			// Throws JSONException for text that is not one JSON object, such as an array or
			// broken JSON. The catch below turns that into null.
			JSONObject json = new JSONObject(jsonString);
			SinaUserBean user = new SinaUserBean();
			// A reply without screen_name yields the fallback given here, not null.
			user.screen_name = json.optString("screen_name", "");
			return user;
		} catch (JSONException e) {
			e.printStackTrace();
			// Callers must check for null before reading screen_name.
			return null;
		}
	}
}
