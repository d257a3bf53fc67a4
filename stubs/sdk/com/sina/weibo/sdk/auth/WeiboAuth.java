/*
 * Stand-in for the Weibo SDK's WeiboAuth: signs in to Weibo with an app's AuthInfo. No Weibo
 * app or page is asked: authorize completes as a user who grants it would, on the main thread,
 * handing the listener a uid and access token made from the app key.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class WeiboAuth {
	private static final long EXPIRES_IN = 2592000L;

	/**
	 * The app's Weibo registration: app key, redirect address and asked-for scope. Only the app
	 * key shapes the stand-in's answer.
	 */
	public static class AuthInfo {
		private final String appKey;

		public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
			this.appKey = appKey;
		}

		public String getAppKey() {
			return appKey;
		}
	}

	private final AuthInfo authInfo;

	public WeiboAuth(Context context, AuthInfo authInfo) {
		this.authInfo = authInfo;
	}

	public void authorize(final WeiboAuthListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String appKey = authInfo.getAppKey();
				// Weibo uids are positive numbers; the app parses this one with Long.parseLong.
				long uid = (UUID.nameUUIDFromBytes(("weibo-uid:" + appKey).getBytes())
						.getMostSignificantBits() & 0xffffffffffL) + 1;
				Bundle values = new Bundle();
				values.putString("uid", String.valueOf(uid));
				values.putString("access_token", UUID.nameUUIDFromBytes(("weibo-token:" + appKey + ":"
						+ System.currentTimeMillis()).getBytes()).toString().replace("-", ""));
				values.putString("expires_in", String.valueOf(EXPIRES_IN));
				listener.onComplete(values);
			}
		});
	}
}
