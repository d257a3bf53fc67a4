/*
 * Gson fills CicleTypeData from the data object; code and msg come from BaseResponse.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.CicleTypeData;

/**
 * Reply of get_circle_all_cate: the circle categories.
 */
public class CicleTypeResponse extends BaseResponse {
	private CicleTypeData data;

	public CicleTypeData getData() {
		return data;
	}
}
