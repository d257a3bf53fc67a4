/*
 * Asks for one page of a category's circles. The caller sets the category, page and optionally the
 * size, and setParams sends them as a JSON object under get_circle_list.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.CicleResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of the circles of a category.
 */
public class CicleRequest extends BaseRequest<CicleResponse> {

	private int category_id;
	private int pageIndex;
	/**
	 * Defaults to 20, while pageIndex starts at 0 unless set. For example, setCategory_id(5) and
	 * setPageIndex(2) send category_id 5, page_no 2 and page_size 20.
	 */
	private int pageSize = 20;

	@Override
	protected String setParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("category_id", category_id);
		// Keys follow the other requests: pageIndex goes as page_no, pageSize goes as page_size.
		params.put("page_no", pageIndex);
		params.put("page_size", pageSize);
		return new Gson().toJson(params);
	}

	@Override
	public String getApiMethodName() {
		return "get_circle_list";
	}

	@Override
	public Class<CicleResponse> getResponseClass() {
		return CicleResponse.class;
	}

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
