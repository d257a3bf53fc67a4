/*
 * Sends the user's id and token with a circle id to whichever circle action method_name names. One
 * class serves all three actions because they take the same parameters, and the reply is read as
 * ConstantsResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.ConstantsResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Joins, leaves or pins a circle; the caller picks which with setMethod_name
 * (set_circle_in, set_circle_out, set_circle_top).
 */
public class CircleChangeRequest extends BaseRequest<ConstantsResponse> {

	private String method_name;
	/**
	 * A long, unlike circle_id, so user ids beyond the int range still fit.
	 */
	private long user_id;
	private String user_token;
	private int circle_id;

	@Override
	protected String setParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		params.put("user_token", user_token);
		params.put("circle_id", circle_id);
		return new Gson().toJson(params);
	}

	@Override
	public String getApiMethodName() {
		// Returns the field as is, which is null until setMethod_name is called, so set it before
		// the request is sent.
		return method_name;
	}

	@Override
	public Class<ConstantsResponse> getResponseClass() {
		return ConstantsResponse.class;
	}

	public void setMethod_name(String method_name) {
		this.method_name = method_name;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public void setUser_token(String user_token) {
		this.user_token = user_token;
	}

	public void setCircle_id(int circle_id) {
		this.circle_id = circle_id;
	}
}
