/*
 * Holds FondGoodsData next to code and msg, null if absent.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.FondGoodsData;

/**
 * Reply of get_item_home_data.
 */
public class FondGoodsResponse extends BaseResponse {
	private FondGoodsData data;

	public FondGoodsData getData() {
		return data;
	}
}
