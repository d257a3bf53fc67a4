/*
 * Holds a login result as two ints: the status, where the field comment gives 1 for success and 0
 * for failure, and the user id.
 */
package com.evronix.bbs.response.data;

public class UserStatusData {

	private int user_login_status; // 1 成功 0 失败
	private int user_id;
	public int getUser_login_status() {
		return user_login_status;
	}
	public void setUser_login_status(int user_login_status) {
		this.user_login_status = user_login_status;
	}
	public int getUser_id() {
		return user_id;
	}
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	
}
