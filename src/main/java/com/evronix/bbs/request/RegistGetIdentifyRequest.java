/*
 * Packs a mobile number and a code type into the JSON of send_code_request; the reply parses into
 * RegistGetIdentifyResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.RegistGetIdentifyResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a check code by SMS to a mobile number; type 1 is for registration.
 */
public class RegistGetIdentifyRequest extends BaseRequest<RegistGetIdentifyResponse> {

	private String mobile;
	/**
	 * Sent as a number and 0 unless setType is called, so a registration caller has to set 1
	 * itself.
	 */
	private int type;

	@Override
	protected String setParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		// A null mobile is left out of the JSON.
		params.put("mobile", mobile);
		params.put("type", type);
		return new Gson().toJson(params);
	}

	@Override
	public String getApiMethodName() {
		return "send_code_request";
	}

	@Override
	public Class<RegistGetIdentifyResponse> getResponseClass() {
		return RegistGetIdentifyResponse.class;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setType(int type) {
		this.type = type;
	}
}
