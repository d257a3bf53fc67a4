/*
 * Wraps CollectData; whatever the call, code and msg come from BaseResponse.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.CollectData;

/**
 * Reply of the collect, follow and delete calls of CollectRequest.
 */
public class CollectResponse extends BaseResponse {
	private CollectData data;

	public CollectData getData() {
		return data;
	}
}
