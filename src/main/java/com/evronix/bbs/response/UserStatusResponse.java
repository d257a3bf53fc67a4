/*
 * Holds UserStatusData beside code and msg; null if absent.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.UserStatusData;

/**
 * Reply of get_user_status.
 */
public class UserStatusResponse extends BaseResponse {
	private UserStatusData data;

	public UserStatusData getData() {
		return data;
	}
}
