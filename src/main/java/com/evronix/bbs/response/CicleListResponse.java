/*
 * Puts CicleListData beside code and msg; getData is null if the reply carries no data.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.CicleListData;

/**
 * Reply of get_circle_post_list: a circle's head data and one page of its posts.
 */
public class CicleListResponse extends BaseResponse {
	private CicleListData data;

	public CicleListData getData() {
		return data;
	}
}
