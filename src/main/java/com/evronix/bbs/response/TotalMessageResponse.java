/*
 * Carries TotalMessageData, the unread counts, beside code and msg.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.TotalMessageData;

/**
 * Reply of total_message: the unread counts.
 */
public class TotalMessageResponse extends BaseResponse {
	private TotalMessageData data;

	public TotalMessageData getData() {
		return data;
	}
}
