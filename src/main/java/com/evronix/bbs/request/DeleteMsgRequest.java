/*
 * Builds the delete_message call for the conversation with to_user_id, also sending page_no and
 * page_size, and reads the reply as MessageResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.MessageResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除私信聊天记录
 */
public class DeleteMsgRequest extends BaseRequest<MessageResponse> {

	private int page_no;
	/**
	 * page_size starts at 20 and page_no at 0; every field is sent even when never set, so
	 * to_user_id goes out as 0 unless the caller sets it.
	 */
	private int page_size=20;
	private int to_user_id;

	@Override
	protected String setParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page_no", page_no);
		params.put("page_size", page_size);
		params.put("to_user_id", to_user_id);
		return new Gson().toJson(params);
	}

	
	@Override
	public Class<MessageResponse> getResponseClass() {
		return MessageResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "delete_message";
	}

	public int getPage_no() {
		return page_no;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	public int getPage_size() {
		return page_size;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}

	public int getTo_user_id() {
		return to_user_id;
	}

	public void setTo_user_id(int to_user_id) {
		this.to_user_id = to_user_id;
	}

}
