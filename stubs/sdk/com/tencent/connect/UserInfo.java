/*
 * Stand-in for the QQ SDK's UserInfo: reads the profile of the signed-in QQ user. No server is
 * asked: the reply, on the main thread, holds a nickname made from the token's openid.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				JSONObject reply = new JSONObject();
				try {
					reply.put("ret", 0);
					// This reply holds only ret and nickname; the QQ server's reply also has
					// fields such as gender and figure URLs.
					reply.put("nickname", "QQ" + token.getOpenId().substring(0, 6));
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
				listener.onComplete(reply);
			}
		});
	}
}
