/*
 * Asks for one page of a circle's most active members together with the user's own rank. The
 * caller sets the circle and page, and setParams sends them with the page size under
 * get_circle_master_list.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.CicleMasterResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of a circle's most active members, with the user's own rank.
 */
public class CircleMasterRequest extends BaseRequest<CicleMasterResponse> {

	private int circle_id;
	private int pageIndex;
	private int pageSize = 20;

	@Override
	protected String setParams() {
		// For example, circle_id 9 with pageIndex 1 sends
		// {"circle_id":9,"page_no":1,"page_size":20}, the size being the default unless
		// setPageSize changed it.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("circle_id", circle_id);
		// Keys follow the other requests: pageIndex goes as page_no, pageSize goes as page_size.
		params.put("page_no", pageIndex);
		params.put("page_size", pageSize);
		return new Gson().toJson(params);
	}

	@Override
	public String getApiMethodName() {
		return "get_circle_master_list";
	}

	@Override
	public Class<CicleMasterResponse> getResponseClass() {
		return CicleMasterResponse.class;
	}

	public void setCircle_id(int circle_id) {
		this.circle_id = circle_id;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
