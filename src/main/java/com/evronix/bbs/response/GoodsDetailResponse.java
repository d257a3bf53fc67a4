/*
 * Carries GoodsDetailData; code and msg come from BaseResponse.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.GoodsDetailData;

/**
 * Reply of get_item_detail.
 */
public class GoodsDetailResponse extends BaseResponse {
	private GoodsDetailData data;

	public GoodsDetailData getData() {
		return data;
	}
}
