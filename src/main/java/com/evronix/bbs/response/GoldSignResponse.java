/*
 * One response type for all GoldSignRequest calls, carrying GoldSignData beside code and msg.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.GoldSignData;

/**
 * Reply of the gold and sign-in calls of GoldSignRequest.
 */
public class GoldSignResponse extends BaseResponse {
	private GoldSignData data;

	public GoldSignData getData() {
		return data;
	}
}
