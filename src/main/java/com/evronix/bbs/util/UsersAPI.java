/*
 * Fetches a Weibo user's profile with an OAuth token, reusing HttpUtil.startGet. The reply body
 * comes back to a Handler bound to the main looper, which maps a body to onComplete and a missing
 * body to onWeiboException. Every listener call therefore runs on the main thread.
 */
package com.evronix.bbs.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evronix.bbs.base.BbsApplication;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * 微博用户接口：用授权得到的 token 查询用户信息
 */
public class UsersAPI {

	private static final String SHOW_URL = "https://api.weibo.com/2/users/show.json";
	/**
	 * The message code passed to startGet; the handler is private to one request, so handleMessage
	 * does not check it.
	 */
	private static final int WHAT_SHOW = 1;

	/**
	 * The token whose getToken() value goes into every request URL.
	 */
	private final Oauth2AccessToken accessToken;

	public UsersAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * 查询 uid 的用户信息；在主线程把返回的 JSON 交给 listener，失败时给出 WeiboException
	 */
	public void show(long uid, final RequestListener listener) {
		// The token and uid are appended without URL encoding; uid being a long always gives plain
		// digits.
		String url = SHOW_URL + "?access_token=" + accessToken.getToken() + "&uid=" + uid;
		// The main looper makes handleMessage run on the main thread even when show is called from
		// a worker thread.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				String response = (String) msg.obj;
				// startGet sends null for any failure, including a status other than 200 and a
				// timeout, so the exception carries no detail of the cause.
				if (response != null) {
					listener.onComplete(response);
				} else {
					listener.onWeiboException(new WeiboException("查询用户信息失败"));
				}
			}
		};
		// The application context is used, so the request does not depend on an Activity staying
		// alive.
		HttpUtil.startGet(BbsApplication.getInstance(), url, handler, WHAT_SHOW);
	}
}
