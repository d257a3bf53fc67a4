/*
 * Gson parses the reply's data into CommentData, and success is read from code in BaseResponse.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.CommentData;

/**
 * Reply of the calls of CommentRequest (circle and user follows, the user's city).
 */
public class CommentResponse extends BaseResponse {
	private CommentData data;

	public CommentData getData() {
		return data;
	}
}
