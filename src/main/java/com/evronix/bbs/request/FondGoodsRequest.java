/*
 * Builds the get_item_home_data call for one circle, one page at a time, and reads the reply as
 * FondGoodsResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.FondGoodsResponse;

import java.util.HashMap;
import java.util.Map;

public class FondGoodsRequest extends BaseRequest<FondGoodsResponse> {

	private int page_no;// 页数
	/**
	 * The defaults give page 0 with 20 items; the caller moves through pages with setPage_no.
	 */
	private int page_size = 20; // 每页显示条数
	private int circle_id;
	private String app_cache_secret;
	
	@Override
	protected String setParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page_no", page_no);
		params.put("page_size", page_size);
		params.put("circle_id", circle_id);

		
		// app_cache_secret is passed through unchanged; if it was never set, Gson's default
		// settings leave the null out of the JSON, so the server gets no such key.
		params.put("app_cache_secret",app_cache_secret);
		return new Gson().toJson(params);
	}

	@Override
	public Class<FondGoodsResponse> getResponseClass() {
		return FondGoodsResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "get_item_home_data";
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

	public int getCircle_id() {
		return circle_id;
	}

	public void setCircle_id(int circle_id) {
		this.circle_id = circle_id;
	}

	public String getApp_cache_secret() {
		return app_cache_secret;
	}

	public void setApp_cache_secret(String app_cache_secret) {
		this.app_cache_secret = app_cache_secret;
	}

}
