/*
 * Both detail calls parse into the same PostDetailData beside code and msg.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.PostDetailData;

/**
 * Reply of get_post_detail and get_post_detail_comment.
 */
public class PostDetailResponse extends BaseResponse {
	private PostDetailData data;

	public PostDetailData getData() {
		return data;
	}
}
