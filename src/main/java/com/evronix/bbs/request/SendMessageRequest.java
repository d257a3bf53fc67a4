/*
 * Builds the HttpMethods.SEND_MESSAGE call: recipient, text and a page number go as JSON, and the
 * reply parses into MessageResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.MessageResponse;
import com.evronix.bbs.util.HttpMethods;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a chat message to one user.
 */
public class SendMessageRequest extends BaseRequest<MessageResponse> {

	private int to_user_id;
	private String message;
	/**
	 * Sent alongside every message as page_no, 0 unless set.
	 */
	private int page_no;

	@Override
	protected String setParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("to_user_id", to_user_id);
		// A null message is left out of the JSON instead of being sent as null.
		params.put("message", message);
		params.put("page_no", page_no);
		return new Gson().toJson(params);
	}

	@Override
	public String getApiMethodName() {
		return HttpMethods.SEND_MESSAGE;
	}

	@Override
	public Class<MessageResponse> getResponseClass() {
		return MessageResponse.class;
	}

	public void setTo_user_id(int to_user_id) {
		this.to_user_id = to_user_id;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}
}
