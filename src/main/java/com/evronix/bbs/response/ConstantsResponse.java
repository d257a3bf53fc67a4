/*
 * Carries ConstantsData for these calls, with code and msg from BaseResponse.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.ConstantsData;

/**
 * Reply of the circle join, leave and pin calls.
 */
public class ConstantsResponse extends BaseResponse {
	private ConstantsData data;

	public ConstantsData getData() {
		return data;
	}
}
