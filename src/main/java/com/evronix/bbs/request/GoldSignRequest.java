/*
 * Builds a request with no parameters of its own whose server method is the name stored by
 * setMethodname, reading the reply as GoldSignResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.GoldSignResponse;

import java.util.HashMap;
import java.util.Map;

public class GoldSignRequest extends BaseRequest<GoldSignResponse> {

	public static final int GET_CREDIT_TRUE = 1;
	
	public static final int GET_CREDIT_FALSE = 0;
	private String methodname;
	
	public String getMethodname() {
		return methodname;
	}


	public void setMethodname(String methodname) {
		this.methodname = methodname;
	}


	@Override
	protected String setParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		return new Gson().toJson(params);
	}
	
	@Override
	public String getApiMethodName() {
		// Returns null until setMethodname runs, so set it before calling getTextParams.
		return methodname;
	}

	@Override
	public Class<GoldSignResponse> getResponseClass() {
		return GoldSignResponse.class;
	}
}
