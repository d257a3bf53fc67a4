/*
 * One class serves both the full post call and the comment-page call. Their bodies are the same,
 * so both always carry post id, type, sort order and paging. The reply of either is read as
 * PostDetailResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.PostDetailResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * A post, or only one page of its comments; the caller picks which with setMethodname
 * (get_post_detail, get_post_detail_comment).
 */
public class PostDetailRequest extends BaseRequest<PostDetailResponse> {

	private String methodname;
	private int post_id;
	private int type;
	private String orderby;
	private int pageIndex;
	private int pageSize = 20;

	@Override
	protected String setParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("post_id", post_id);
		params.put("type", type);
		// orderby is a String, so if it is left null Gson's defaults drop it. type, page_no and
		// page_size always go.
		params.put("orderby", orderby);
		// Keys follow the other requests: pageIndex goes as page_no, pageSize goes as page_size.
		params.put("page_no", pageIndex);
		params.put("page_size", pageSize);
		return new Gson().toJson(params);
	}

	@Override
	public String getApiMethodName() {
		// Returns the field as is, which is null until setMethodname is called, so set it before
		// the request is sent.
		return methodname;
	}

	@Override
	public Class<PostDetailResponse> getResponseClass() {
		return PostDetailResponse.class;
	}

	public void setMethodname(String methodname) {
		this.methodname = methodname;
	}

	public void setPost_id(int post_id) {
		this.post_id = post_id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
