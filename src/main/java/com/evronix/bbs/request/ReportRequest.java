/*
 * Sends a report of one item: id and report_type go into the JSON, while the method name comes
 * from the caller instead of being fixed, and the reply parses as a PostResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.PostResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a post (report_type 1), a goods post (2) or a question (3); the caller sets the method.
 */
public class ReportRequest extends BaseRequest<PostResponse> {

	/**
	 * Never put into the parameters; getApiMethodName returns it, so setMethod must be called
	 * before sending or the name is null.
	 */
	private String method;
	private int id;
	private int report_type;

	@Override
	protected String setParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		params.put("report_type", report_type);
		return new Gson().toJson(params);
	}

	@Override
	public String getApiMethodName() {
		return method;
	}

	@Override
	public Class<PostResponse> getResponseClass() {
		return PostResponse.class;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setReport_type(int report_type) {
		this.report_type = report_type;
	}
}
