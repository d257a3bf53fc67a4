/*
 * Carries SubscribeData beside code and msg; null if absent.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.SubscribeData;

/**
 * Reply of get_subscribe_list.
 */
public class SubscribeResponse extends BaseResponse {
	private SubscribeData data;

	public SubscribeData getData() {
		return data;
	}
}
