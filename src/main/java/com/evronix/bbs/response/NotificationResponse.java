/*
 * Holds NotificationData, a page of notices, beside code and msg; null if absent.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.NotificationData;

/**
 * Reply of get_notice_list.
 */
public class NotificationResponse extends BaseResponse {
	private NotificationData data;

	public NotificationData getData() {
		return data;
	}
}
