/*
 * Asks under get_item_detail for a goods post and one page of its comments. It sends both post_id
 * and item_id along with page number and size, and reads the reply as GoodsDetailResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.GoodsDetailResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * A goods post with one page of its comments.
 */
public class GoodsDetailRequest extends BaseRequest<GoodsDetailResponse> {

	private int post_id;
	private int item_id;
	private int pageIndex;
	private int pageSize = 20;

	@Override
	protected String setParams() {
		// For example, post_id 12, item_id 30 and pageIndex 0 send
		// {"post_id":12,"item_id":30,"page_no":0,"page_size":20}. An id that was never set goes as
		// 0.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("post_id", post_id);
		params.put("item_id", item_id);
		// Keys follow the other requests: pageIndex goes as page_no, pageSize goes as page_size.
		params.put("page_no", pageIndex);
		params.put("page_size", pageSize);
		return new Gson().toJson(params);
	}

	@Override
	public String getApiMethodName() {
		return "get_item_detail";
	}

	@Override
	public Class<GoodsDetailResponse> getResponseClass() {
		return GoodsDetailResponse.class;
	}

	public void setPost_id(int post_id) {
		this.post_id = post_id;
	}

	public void setItem_id(int item_id) {
		this.item_id = item_id;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
