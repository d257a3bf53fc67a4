/*
 * Builds a paged request whose server method name the caller sets through setRequest_method_name,
 * sending page_no, page_size and post_id; the reply is read as CommunityResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.CommunityResponse;

import java.util.HashMap;
import java.util.Map;

public class CommunityRequest extends BaseRequest<CommunityResponse>{

	private int page_no;//页数
	/**
	 * page_size starts at 20 and page_no at 0, so an untouched request asks for page 0 with 20
	 * items.
	 */
	private int page_size=20; //每页显示条数
	private int post_id ;
	private String request_method_name;
	@Override
	protected String setParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page_no", page_no);
		params.put("page_size", page_size);
		// post_id is always sent, as 0 when never set.
		params.put("post_id", post_id);
		return new Gson().toJson(params);
	}

	@Override
	public Class<CommunityResponse> getResponseClass() {
		return CommunityResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return request_method_name;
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
	public String getRequest_method_name() {
		return request_method_name;
	}

	public void setRequest_method_name(String request_method_name) {
		this.request_method_name = request_method_name;
	}

	public int getPost_id() {
		return post_id;
	}

	public void setPost_id(int post_id) {
		this.post_id = post_id;
	}
	
}
