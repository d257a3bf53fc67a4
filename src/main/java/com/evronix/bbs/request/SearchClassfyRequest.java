/*
 * Builds the search call named by HttpMethods.GET_SEARCH: the type, keywords and paging fields go
 * as JSON, and the reply parses into SearchClassfyResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.SearchClassfyResponse;
import com.evronix.bbs.util.HttpMethods;

import java.util.HashMap;
import java.util.Map;

/**
 * Search by type and keywords. Without keywords it answers the search types and history.
 */
public class SearchClassfyRequest extends BaseRequest<SearchClassfyResponse> {

	private int type;
	/**
	 * When left null, Gson drops the key, which gives the keyword-less request that answers the
	 * types and history.
	 */
	private String keywords;
	private int page_no;
	/**
	 * Twenty results a page unless setPage_size changes it; page_no is 0 when unset.
	 */
	private int page_size = 20;

	@Override
	protected String setParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		params.put("keywords", keywords);
		params.put("page_no", page_no);
		params.put("page_size", page_size);
		return new Gson().toJson(params);
	}

	@Override
	public String getApiMethodName() {
		return HttpMethods.GET_SEARCH;
	}

	@Override
	public Class<SearchClassfyResponse> getResponseClass() {
		return SearchClassfyResponse.class;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}
}
