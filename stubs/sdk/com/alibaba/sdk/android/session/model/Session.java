/*
 * Stand-in for the Alibaba (Taobao) SDK's Session: whether a Taobao user is signed in, and who.
 */
package com.alibaba.sdk.android.session.model;

public class Session {
	private final String userId;

	public Session(String userId) {
		this.userId = userId;
	}

	public boolean isLogin() {
		return userId != null;
	}

	public String getUserId() {
		return userId;
	}
}
