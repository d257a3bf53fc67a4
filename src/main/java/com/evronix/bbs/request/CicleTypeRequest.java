/*
 * Builds the get_circle_all_cate call, whose reply is read as CicleTypeResponse; it sends no
 * fields of its own.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.CicleTypeResponse;

import java.util.HashMap;
import java.util.Map;

public class CicleTypeRequest extends BaseRequest<CicleTypeResponse> {

	public static final int GET_CREDIT_TRUE = 1;
	
	public static final int GET_CREDIT_FALSE = 0;
	
    private int category_id;


	@Override
	protected String setParams() {
		// The empty map serialises to {}, which is not empty text, so BaseRequest still adds a
		// params pair with that value.
		Map<String, Object> params = new HashMap<String, Object>();
		return new Gson().toJson(params);
	}
	
	@Override
	public String getApiMethodName() {
		return "get_circle_all_cate";
	}

	@Override
	public Class<CicleTypeResponse> getResponseClass() {
		return CicleTypeResponse.class;
	}

	public int getCategory_id() {
		return category_id;
	}

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}
}
