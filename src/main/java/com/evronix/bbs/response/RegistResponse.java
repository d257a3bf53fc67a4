/*
 * Reuses LoginResponse.LoginData, so signing up yields the same id and token as a login.
 */
package com.evronix.bbs.response;

/**
 * Reply of regist_request: the new user, signed in.
 */
public class RegistResponse extends BaseResponse {
	private LoginResponse.LoginData data;

	public LoginResponse.LoginData getData() {
		return data;
	}
}
