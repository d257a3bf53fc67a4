/*
 * Stand-in for the QQ SDK's QQAuth: the QQ sign-in session of one app id. No QQ app is asked:
 * login completes as a user who grants it would, on the main thread, handing the listener a JSON
 * reply with an openid and access token made from the app id.
 */
package com.tencent.connect.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class QQAuth {
	private static final long EXPIRES_IN = 7776000L;

	private final QQToken token;

	private QQAuth(String appId) {
		token = new QQToken(appId);
	}

	public static QQAuth createInstance(String appId, Context context) {
		return new QQAuth(appId);
	}

	public boolean isSessionValid() {
		return token.isValid();
	}

	public QQToken getQQToken() {
		return token;
	}

	public void login(Activity activity, String scope, final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String appId = token.getAppId();
				String openId = UUID.nameUUIDFromBytes(("qq-openid:" + appId).getBytes())
						.toString().replace("-", "").toUpperCase();
				String accessToken = UUID.nameUUIDFromBytes(("qq-token:" + appId + ":" + System.currentTimeMillis())
						.getBytes()).toString().replace("-", "").toUpperCase();
				token.set(openId, accessToken, System.currentTimeMillis() + EXPIRES_IN * 1000);
				JSONObject reply = new JSONObject();
				try {
					reply.put("ret", 0);
					reply.put("openid", openId);
					reply.put("access_token", accessToken);
					reply.put("expires_in", EXPIRES_IN);
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
				listener.onComplete(reply);
			}
		});
	}

	public void logout(Context context) {
		token.set(null, null, 0);
	}
}
