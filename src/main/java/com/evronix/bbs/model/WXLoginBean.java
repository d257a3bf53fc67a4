/*
 * Keeps only the openid and nickname from WeChat's user info reply, both read only.
 */
package com.evronix.bbs.model;

/**
 * WeChat's user info reply (sns/userinfo), as far as the login uses it.
 */
public class WXLoginBean {

	private String openid;
	private String nickname;

	public String getOpenid() {
		return openid;
	}

	public String getNickname() {
		return nickname;
	}
}
