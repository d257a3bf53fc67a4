/*
 * Asks for one page of a home list under the name in HttpMethods.GET_HOME_DATA. It sends list
 * type, page number, page size and a cache secret, and reads the reply as HomeMainResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.HomeMainResponse;
import com.evronix.bbs.util.HttpMethods;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of the home lists; type 1 is the recommended list, 2 the followed one.
 */
public class HomeMainRequest extends BaseRequest<HomeMainResponse> {

	/**
	 * Sent as given, with no range check, and as 0 when unset.
	 */
	private int type;
	private int page_no;
	private int page_size = 20;
	private String app_cache_secret;

	@Override
	protected String setParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		params.put("page_no", page_no);
		params.put("page_size", page_size);
		// Left out of the body when null, under Gson's default settings. The three int fields
		// always go.
		params.put("app_cache_secret", app_cache_secret);
		return new Gson().toJson(params);
	}

	@Override
	public String getApiMethodName() {
		return HttpMethods.GET_HOME_DATA;
	}

	@Override
	public Class<HomeMainResponse> getResponseClass() {
		return HomeMainResponse.class;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}

	public void setApp_cache_secret(String app_cache_secret) {
		this.app_cache_secret = app_cache_secret;
	}
}
