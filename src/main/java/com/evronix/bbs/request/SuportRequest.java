/*
 * Sends a like or unlike: post_id and support_type go as JSON, the API method comes from
 * setMethod, and the reply parses into SuportResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.SuportResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Likes or unlikes a post or question; the caller sets the method (set_post_support).
 */
public class SuportRequest extends BaseRequest<SuportResponse> {

	/**
	 * Returned as the method name but never put into the parameters; null until setMethod is
	 * called.
	 */
	private String method;
	private int post_id;
	/**
	 * Sent as a plain number, 0 when unset.
	 */
	private int support_type;

	@Override
	protected String setParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("post_id", post_id);
		params.put("support_type", support_type);
		return new Gson().toJson(params);
	}

	@Override
	public String getApiMethodName() {
		return method;
	}

	@Override
	public Class<SuportResponse> getResponseClass() {
		return SuportResponse.class;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setPost_id(int post_id) {
		this.post_id = post_id;
	}

	public void setSupport_type(int support_type) {
		this.support_type = support_type;
	}
}
