/*
 * Carries PublishData, the same type that PostResponse uses.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.PublishData;

/**
 * Reply of post_question.
 */
public class PublishResponse extends BaseResponse {
	private PublishData data;

	public PublishData getData() {
		return data;
	}
}
