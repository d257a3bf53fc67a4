/*
 * Carries MessageData, a page of messages, beside code and msg.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.MessageData;

/**
 * Reply of the chat message calls.
 */
public class MessageResponse extends BaseResponse {
	private MessageData data;

	public MessageData getData() {
		return data;
	}
}
