/*
 * Asks for one page of a circle's posts plus the circle's head data. The caller sets circle id,
 * circle type and page. setParams serializes them, with the page size, into the body of
 * get_circle_post_list.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.CicleListResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of a circle's posts, with the circle's head data.
 */
public class CirCleListRequest extends BaseRequest<CicleListResponse> {

	private int circle_id;
	/**
	 * Sent as given with no range check, and as 0 when unset.
	 */
	private int circle_type;
	private int pageIndex;
	private int pageSize = 20;

	@Override
	protected String setParams() {
		// With circle_id 7, circle_type 1 and pageIndex 3 the body is
		// {"circle_id":7,"circle_type":1,"page_no":3,"page_size":20}. Key order is not fixed,
		// since HashMap iterates in no set order.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("circle_id", circle_id);
		params.put("circle_type", circle_type);
		// Keys follow the other requests: pageIndex goes as page_no, pageSize goes as page_size.
		params.put("page_no", pageIndex);
		params.put("page_size", pageSize);
		return new Gson().toJson(params);
	}

	@Override
	public String getApiMethodName() {
		return "get_circle_post_list";
	}

	@Override
	public Class<CicleListResponse> getResponseClass() {
		return CicleListResponse.class;
	}

	public void setCircle_id(int circle_id) {
		this.circle_id = circle_id;
	}

	public void setCircle_type(int circle_type) {
		this.circle_type = circle_type;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
