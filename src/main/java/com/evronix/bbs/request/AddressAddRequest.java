/*
 * Builds the set_user_address call. The caller fills location, address and region code. setParams
 * packs them into one JSON object, and getApiMethodName and getResponseClass name the call and the
 * type its reply is read into. Each instance holds one report.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.AddressAddResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the user's location (a city geo string or a located address) with its region code.
 */
public class AddressAddRequest extends BaseRequest<AddressAddResponse> {

	private String location;
	private String address;
	private int region_code;

	@Override
	protected String setParams() {
		// Under Gson's default settings a map entry with a null value is left out, so an unset
		// location or address is not sent. region_code always goes, as 0 when unset.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("location", location);
		params.put("address", address);
		params.put("region_code", region_code);
		return new Gson().toJson(params);
	}

	@Override
	public String getApiMethodName() {
		return "set_user_address";
	}

	@Override
	public Class<AddressAddResponse> getResponseClass() {
		return AddressAddResponse.class;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setRegion_code(int region_code) {
		this.region_code = region_code;
	}
}
