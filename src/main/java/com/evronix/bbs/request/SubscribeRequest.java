/*
 * Pages through get_subscribe_list; the JSON holds only the two paging keys, and the reply parses
 * into SubscribeResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.SubscribeResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of the users the current user subscribes to.
 */
public class SubscribeRequest extends BaseRequest<SubscribeResponse> {

	/**
	 * Goes out as page_no, 0 unless setPageIndex is called.
	 */
	private int pageIndex;
	/**
	 * Goes out as page_size, twenty a page by default.
	 */
	private int pageSize = 20;

	@Override
	protected String setParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		// Keys follow the other requests: pageIndex goes as page_no, pageSize goes as page_size.
		params.put("page_no", pageIndex);
		params.put("page_size", pageSize);
		return new Gson().toJson(params);
	}

	@Override
	public String getApiMethodName() {
		return "get_subscribe_list";
	}

	@Override
	public Class<SubscribeResponse> getResponseClass() {
		return SubscribeResponse.class;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
