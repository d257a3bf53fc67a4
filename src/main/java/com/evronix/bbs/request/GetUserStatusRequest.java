/*
 * Builds the get_user_status call, sending {} as params since it has no fields, and reads the
 * reply as UserStatusResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.UserStatusResponse;

import java.util.HashMap;
import java.util.Map;

public class GetUserStatusRequest extends BaseRequest<UserStatusResponse> {

	
	@Override
	protected String setParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		return new Gson().toJson(params);
	}

	@Override
	public Class<UserStatusResponse> getResponseClass() {
		return UserStatusResponse.class;
	}

	@Override
	public String getApiMethodName() {
		
		return "get_user_status";
	}
}
