/*
 * Builds the login_third_request call from the account type, openid and nickname, sent as one JSON
 * object whose reply parses into a LoginResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.LoginResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Login with a third-party account; type is qq, wx or sina.
 */
public class QqLoginRequest extends BaseRequest<LoginResponse> {

	private String type;
	private String openid;
	private String nickname;

	@Override
	protected String setParams() {
		// A field left null is dropped by Gson's default, so its key is missing from the JSON
		// rather than sent as null.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		params.put("openid", openid);
		params.put("nickname", nickname);
		return new Gson().toJson(params);
	}

	@Override
	public String getApiMethodName() {
		return "login_third_request";
	}

	@Override
	public Class<LoginResponse> getResponseClass() {
		return LoginResponse.class;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
