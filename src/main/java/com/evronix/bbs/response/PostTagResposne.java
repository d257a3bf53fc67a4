/*
 * Carries PostTagResponseData beside code and msg; getData is null if absent.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.PostTagResponseData;

/**
 * Reply of get_tag: the tags of a circle.
 */
public class PostTagResposne extends BaseResponse {
	private PostTagResponseData data;

	public PostTagResponseData getData() {
		return data;
	}
}
