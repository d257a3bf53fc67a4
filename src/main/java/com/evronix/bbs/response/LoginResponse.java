/*
 * Gson fills data from the reply's data object. Because LoginData extends ResponseDataBase, it
 * also carries its own code and msg beside the user fields.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.ResponseDataBase;

/**
 * Reply of login_request and login_third_request: the signed-in user.
 */
public class LoginResponse extends BaseResponse {
	private LoginData data;

	public LoginData getData() {
		return data;
	}

	/**
	 * The signed-in user's session. RegistResponse and FindPwdResponse carry the same data.
	 */
	public static class LoginData extends ResponseDataBase {
		/**
		 * A long, so ids beyond the int range still parse.
		 */
		private long user_id;
		/**
		 * The session token; null if the reply leaves it out.
		 */
		private String user_token;
		// 0 while the user has not filled in her profile (baby status) yet
		private int user_profile;
		// 1 when a third-party account is already bound to a user
		private int is_login;

		public long getUser_id() {
			return user_id;
		}

		public String getUser_token() {
			return user_token;
		}

		public int getUser_profile() {
			return user_profile;
		}

		public int getIs_login() {
			return is_login;
		}
	}
}
