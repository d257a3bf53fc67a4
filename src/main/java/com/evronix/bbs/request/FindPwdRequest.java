/*
 * Sends the mobile number, the code sent to it and the new password, plus user id and token, under
 * find_password_request. The reply is read as FindPwdResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.FindPwdResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets a new login password for a mobile number, checked by the code sent to it.
 */
public class FindPwdRequest extends BaseRequest<FindPwdResponse> {

	private long user_id;
	private String user_token;
	private String mobile;
	private String code;
	/**
	 * Sent as typed; nothing here checks its length or format.
	 */
	private String new_pwd;

	@Override
	protected String setParams() {
		// String fields left null are dropped by Gson's default settings, while user_id goes as 0
		// when unset.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		params.put("user_token", user_token);
		params.put("mobile", mobile);
		params.put("code", code);
		params.put("new_pwd", new_pwd);
		return new Gson().toJson(params);
	}

	@Override
	public String getApiMethodName() {
		return "find_password_request";
	}

	@Override
	public Class<FindPwdResponse> getResponseClass() {
		return FindPwdResponse.class;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public void setUser_token(String user_token) {
		this.user_token = user_token;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setNew_pwd(String new_pwd) {
		this.new_pwd = new_pwd;
	}
}
