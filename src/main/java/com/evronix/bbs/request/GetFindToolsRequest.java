/*
 * Builds the find_tools call with no parameters of its own; the empty map still serialises to {},
 * so a params pair is sent, and the reply is read as FindToolsResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.FindToolsResponse;

import java.util.HashMap;
import java.util.Map;

public class GetFindToolsRequest extends BaseRequest<FindToolsResponse> {

	
	@Override
	protected String setParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		return new Gson().toJson(params);
	}

	@Override
	public Class<FindToolsResponse> getResponseClass() {
		return FindToolsResponse.class;
	}

	@Override
	public String getApiMethodName() {
		
		return "find_tools";
	}
}
