/*
 * Holds CicleData next to code and msg, as Gson parses it.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.CicleData;

/**
 * Reply of get_circle_list.
 */
public class CicleResponse extends BaseResponse {
	private CicleData data;

	public CicleData getData() {
		return data;
	}
}
