package com.evronix.bbs.response;

import com.evronix.bbs.response.data.AddressAddResponseData;

/**
 * Reply of set_user_address.
 */
public class AddressAddResponse extends BaseResponse {
	private AddressAddResponseData data;

	public AddressAddResponseData getData() {
		return data;
	}
}
