/*
 * Holds UpdateNoticeData beside code and msg; null if absent.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.UpdateNoticeData;

/**
 * Reply of update_notice_view.
 */
public class UpdateNoticeResponse extends BaseResponse {
	private UpdateNoticeData data;

	public UpdateNoticeData getData() {
		return data;
	}
}
