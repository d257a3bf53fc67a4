/*
 * Builds a request whose server method is whatever setMethodname stored, sending circle_id and
 * follow_id; the reply is read as CommentResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.CommentResponse;

import java.util.HashMap;
import java.util.Map;

public class CommentRequest extends BaseRequest<CommentResponse>{

	public static final int GET_CREDIT_TRUE = 1;
	
	public static final int GET_CREDIT_FALSE = 0;
	
    private String methodname;
    private int id;
	private int follow_id;


	@Override
	protected String setParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		// The id field is sent under the key circle_id, not id.
		params.put("circle_id", id);
		params.put("follow_id", follow_id);
		return new Gson().toJson(params);
	}
	
	@Override
	public String getApiMethodName() {
		// Returns null until setMethodname is called, and BaseRequest puts that value straight
		// into the method pair.
		return methodname;
	}

	@Override
	public Class<CommentResponse> getResponseClass() {
		return CommentResponse.class;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	public String getMethodname() {
		return methodname;
	}

	public void setMethodname(String methodname) {
		this.methodname = methodname;
	}

	public int getFollow_id() {
		return follow_id;
	}

	public void setFollow_id(int follow_id) {
		this.follow_id = follow_id;
	}

}
