/*
 * Builds the delete_history call with a single type value, reading the reply as
 * SearchClassfyResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.SearchClassfyResponse;

import java.util.HashMap;
import java.util.Map;

public class DelSearchHistoryRequest extends BaseRequest<SearchClassfyResponse> {

	
	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	protected String setParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		// type is always sent; left unset it goes out as 0.
		params.put("type", type);
		return new Gson().toJson(params);
	}
	
	
	@Override
	public String getApiMethodName() {
		return "delete_history";
	}

	@Override
	public Class<SearchClassfyResponse> getResponseClass() {
		return SearchClassfyResponse.class;
	}

}
