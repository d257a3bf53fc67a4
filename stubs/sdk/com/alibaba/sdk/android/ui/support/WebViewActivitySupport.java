/*
 * Stand-in for the Alibaba (Taobao) SDK's WebViewActivitySupport: the login cookies of the
 * current Taobao session, by page address, for copying into a WebView. None when signed out.
 */
package com.alibaba.sdk.android.ui.support;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.session.model.Session;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivitySupport {
	private static final WebViewActivitySupport instance = new WebViewActivitySupport();

	public static WebViewActivitySupport getInstance() {
		return instance;
	}

	public Map<String, String[]> getCookies() {
		Map<String, String[]> cookies = new HashMap<String, String[]>();
		Session session = AlibabaSDK.getService(LoginService.class).getSession();
		if (session.isLogin()) {
			cookies.put("http://h5.m.taobao.com", new String[] { "unb=" + session.getUserId() + "; path=/" });
		}
		return cookies;
	}
}
