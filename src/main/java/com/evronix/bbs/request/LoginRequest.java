/*
 * Builds login_request from user name, password, a cart cookie id and an optional openid.
 * setParams packs these into one JSON object, and the reply is read as LoginResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.LoginResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Login by user name and password. openid, when set, binds a third-party account to it.
 */
public class LoginRequest extends BaseRequest<LoginResponse> {

	private String username;
	private String password;
	private String cookie_cart_id;
	private String openid;

	@Override
	protected String setParams() {
		// Null fields are left out by Gson's defaults. With openid and cookie_cart_id unset, the
		// body holds only username and password.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("username", username);
		params.put("password", password);
		params.put("cookie_cart_id", cookie_cart_id);
		params.put("openid", openid);
		return new Gson().toJson(params);
	}

	@Override
	public String getApiMethodName() {
		return "login_request";
	}

	@Override
	public Class<LoginResponse> getResponseClass() {
		return LoginResponse.class;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setCookie_cart_id(String cookie_cart_id) {
		this.cookie_cart_id = cookie_cart_id;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}
}
