/*
 * Both home list calls parse into HomeMainData beside code and msg.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.HomeMainData;

/**
 * Reply of the home lists (get_home_data, get_circle_home_data).
 */
public class HomeMainResponse extends BaseResponse {
	private HomeMainData data;

	public HomeMainData getData() {
		return data;
	}
}
