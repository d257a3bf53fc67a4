/*
 * Both search calls parse into SearchClassfyData beside code and msg.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.SearchClassfyData;

/**
 * Reply of search and delete_history.
 */
public class SearchClassfyResponse extends BaseResponse {
	private SearchClassfyData data;

	public SearchClassfyData getData() {
		return data;
	}
}
