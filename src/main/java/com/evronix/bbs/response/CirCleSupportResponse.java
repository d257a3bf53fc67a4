/*
 * Carries CirCleSupportResponseData beside code and msg; getData returns null if the reply has no
 * data object.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.CirCleSupportResponseData;

/**
 * Reply of set_post_support from the home lists.
 */
public class CirCleSupportResponse extends BaseResponse {
	private CirCleSupportResponseData data;

	public CirCleSupportResponseData getData() {
		return data;
	}
}
