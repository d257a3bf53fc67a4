/*
 * Sends one post id under the method name held in HttpMethods.SET_POST_SUPPORT and reads the reply
 * as CirCleSupportResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.CirCleSupportResponse;
import com.evronix.bbs.util.HttpMethods;

import java.util.HashMap;
import java.util.Map;

/**
 * Likes or unlikes one post from the home lists.
 */
public class CirCleSupportRequest extends BaseRequest<CirCleSupportResponse> {

	private int post_id;

	@Override
	protected String setParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("post_id", post_id);
		// post_id goes as 0 if setPost_id was never called, so set it before sending.
		return new Gson().toJson(params);
	}

	@Override
	public String getApiMethodName() {
		return HttpMethods.SET_POST_SUPPORT;
	}

	@Override
	public Class<CirCleSupportResponse> getResponseClass() {
		return CirCleSupportResponse.class;
	}

	public void setPost_id(int post_id) {
		this.post_id = post_id;
	}
}
