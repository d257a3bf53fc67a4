/*
 * Stand-in for the QQ SDK's QQToken: the identity a QQ sign-in grants (app id, openid, access
 * token and when it runs out).
 */
package com.tencent.connect.auth;

public class QQToken {
	private final String appId;
	private String openId;
	private String accessToken;
	private long expiresAt;

	QQToken(String appId) {
		this.appId = appId;
	}

	String getAppId() {
		return appId;
	}

	public String getOpenId() {
		return openId;
	}

	void set(String openId, String accessToken, long expiresAt) {
		this.openId = openId;
		this.accessToken = accessToken;
		this.expiresAt = expiresAt;
	}

	boolean isValid() {
		return accessToken != null && System.currentTimeMillis() < expiresAt;
	}
}
