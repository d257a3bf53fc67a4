/*
 * Shares PublishData with PublishResponse; both post_post and set_report_in parse here.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.PublishData;

/**
 * Reply of post_post (the post's comments after a new one) and of set_report_in.
 */
public class PostResponse extends BaseResponse {
	private PublishData data;

	public PublishData getData() {
		return data;
	}
}
