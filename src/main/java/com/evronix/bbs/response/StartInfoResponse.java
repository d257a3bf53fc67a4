/*
 * Holds StartInfoResponseData, which also carries its own code and msg.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.StartInfoResponseData;

/**
 * Reply of start_up: the app's start configuration.
 */
public class StartInfoResponse extends BaseResponse {
	private StartInfoResponseData data;

	public StartInfoResponseData getData() {
		return data;
	}
}
