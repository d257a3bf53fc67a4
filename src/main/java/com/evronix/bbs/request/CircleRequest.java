/*
 * Asks for one page of the circle home under get_circle_home_data. It sends the user's id and
 * token, a category, a page number and a cache secret, and reads the reply as HomeMainResponse,
 * the same type as the home lists. No page size is sent here.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.HomeMainResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of the circle home: banner, categories and the circles of one category.
 */
public class CircleRequest extends BaseRequest<HomeMainResponse> {

	private long user_id;
	private String user_token;
	private int category_id;
	/**
	 * Named page_no here, unlike pageIndex in the other paging requests, and sent under the same
	 * key.
	 */
	private int page_no;
	/**
	 * A String, so when it is left null Gson's default settings drop the key from the body. The
	 * int and long fields always go, as 0 when unset.
	 */
	private String app_cache_secret;

	@Override
	protected String setParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		params.put("user_token", user_token);
		params.put("category_id", category_id);
		params.put("page_no", page_no);
		params.put("app_cache_secret", app_cache_secret);
		return new Gson().toJson(params);
	}

	@Override
	public String getApiMethodName() {
		return "get_circle_home_data";
	}

	@Override
	public Class<HomeMainResponse> getResponseClass() {
		return HomeMainResponse.class;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public void setUser_token(String user_token) {
		this.user_token = user_token;
	}

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	public void setApp_cache_secret(String app_cache_secret) {
		this.app_cache_secret = app_cache_secret;
	}
}
