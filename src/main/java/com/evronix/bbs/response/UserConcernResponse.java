/*
 * One type serves all these calls: UserConcernData beside code and msg.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.UserConcernData;

/**
 * Reply of the user follow and collection calls.
 */
public class UserConcernResponse extends BaseResponse {
	private UserConcernData data;

	public UserConcernData getData() {
		return data;
	}
}
