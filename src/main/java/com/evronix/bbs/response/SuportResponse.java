/*
 * Holds SuportData beside code and msg.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.SuportData;

/**
 * Reply of set_post_support.
 */
public class SuportResponse extends BaseResponse {
	private SuportData data;

	public SuportData getData() {
		return data;
	}
}
