/*
 * Stand-in for the Alibaba (Taobao) SDK's LoginService: the Taobao session of this app. No
 * Taobao page is shown: showLogin completes, on the main thread, as a user who grants it would,
 * signed in as a Taobao user id made from the app's package name.
 */
package com.alibaba.sdk.android.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.login.callback.LogoutCallback;
import com.alibaba.sdk.android.session.SessionListener;
import com.alibaba.sdk.android.session.model.Session;

import java.util.UUID;

public class LoginService {
	private Session session = new Session(null);
	private SessionListener sessionListener;

	public void setSessionListener(SessionListener listener) {
		sessionListener = listener;
	}

	public Session getSession() {
		return session;
	}

	public void showLogin(final Activity context, final LoginCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// The mask keeps the low 40 bits, so the id is never negative, and every sign-in
				// from one package gets the same id.
				long id = UUID.nameUUIDFromBytes(("taobao-user:" + context.getPackageName()).getBytes())
						.getMostSignificantBits() & 0xffffffffffL;
				changeSession(new Session(String.valueOf(id)));
				callback.onSuccess(session);
			}
		});
	}

	public void logout(Activity context, final LogoutCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				changeSession(new Session(null));
				callback.onSuccess();
			}
		});
	}

	private void changeSession(Session newSession) {
		session = newSession;
		if (sessionListener != null) {
			sessionListener.onStateChanged(session);
		}
	}
}
