/*
 * Holds CommunityData beside code and msg; data stays null when the reply has none.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.CommunityData;

/**
 * Reply of the user lists of CommunityRequest.
 */
public class CommunityResponse extends BaseResponse {
	private CommunityData data;

	public CommunityData getData() {
		return data;
	}
}
