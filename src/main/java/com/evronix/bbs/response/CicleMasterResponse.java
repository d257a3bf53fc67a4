/*
 * Carries CicleMasterData beside code and msg; null data means the reply had none.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.CicleMasterData;

/**
 * Reply of get_circle_master_list.
 */
public class CicleMasterResponse extends BaseResponse {
	private CicleMasterData data;

	public CicleMasterData getData() {
		return data;
	}
}
