/*
 * Stand-in for the Weibo SDK's Oauth2AccessToken: the identity a Weibo sign-in grants (uid,
 * access token, expiry), read from the sign-in's Bundle.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
	private String uid;
	private String token;
	private long expiresTime;

	/** Reads "uid", "access_token" and "expires_in" (seconds from now); null without a token. */
	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		if (values == null || TextUtils.isEmpty(values.getString("access_token"))) {
			return null;
		}
		Oauth2AccessToken accessToken = new Oauth2AccessToken();
		accessToken.uid = values.getString("uid");
		accessToken.token = values.getString("access_token");
		String expiresIn = values.getString("expires_in");
		if (!TextUtils.isEmpty(expiresIn)) {
			accessToken.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
		}
		return accessToken;
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
	}

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}
}
