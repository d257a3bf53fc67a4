/*
 * Builds the updateApp call, sending channel_id as the only parameter; the reply is read as
 * AppVersionResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.AppVersionResponse;

import java.util.HashMap;
import java.util.Map;

public class AppVersionRequest extends BaseRequest<AppVersionResponse> {
	
	private String channel_id;
	
	@Override
	protected String setParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		// If channel_id is never set, its null value is left out by Gson's default settings and
		// the params string is just {}.
		params.put("channel_id", channel_id);
		
		return new Gson().toJson(params);
	}
	
	@Override
	public Class<AppVersionResponse> getResponseClass() {
		return AppVersionResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "updateApp";
	}

	public String getChannel_id() {
		return channel_id;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

}
