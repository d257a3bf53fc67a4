/*
 * Carries RegionResponseData beside code and msg, as Gson parses it.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.RegionResponseData;

/**
 * Reply of address_regioninfo_get.
 */
public class RegionResponse extends BaseResponse {
	private RegionResponseData data;

	public RegionResponseData getData() {
		return data;
	}
}
