/*
 * Builds the get_question_detail call for one question: the setters fill the question id, page,
 * page size and order, and setParams packs them into one JSON object under the API's key names.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.QuestionGoldDetailResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * A question with one page of its answers.
 */
public class QuestionGoldDetailRequest extends BaseRequest<QuestionGoldDetailResponse> {

	private int question_id;
	private int pageIndex;
	/**
	 * Stays 20 unless setPageSize is called; pageIndex likewise starts at 0.
	 */
	private int pageSize = 20;
	private String orderby;

	@Override
	protected String setParams() {
		// A HashMap, so the key order in the JSON is not fixed.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("question_id", question_id);
		// Keys follow the other requests: pageIndex goes as page_no, pageSize goes as page_size.
		params.put("page_no", pageIndex);
		params.put("page_size", pageSize);
		// A null orderby is left out of the JSON, since Gson drops null map values by default.
		params.put("orderby", orderby);
		return new Gson().toJson(params);
	}

	@Override
	public String getApiMethodName() {
		return "get_question_detail";
	}

	@Override
	public Class<QuestionGoldDetailResponse> getResponseClass() {
		return QuestionGoldDetailResponse.class;
	}

	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}
}
