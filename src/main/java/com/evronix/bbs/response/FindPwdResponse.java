/*
 * Reuses LoginResponse.LoginData, so the user id and token parse just as they do on login.
 */
package com.evronix.bbs.response;

/**
 * Reply of find_password_request: the user, signed in with the new password.
 */
public class FindPwdResponse extends BaseResponse {
	private LoginResponse.LoginData data;

	public LoginResponse.LoginData getData() {
		return data;
	}
}
