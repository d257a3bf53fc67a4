/*
 * Gson fills one page of notices plus the unread count.
 */
package com.evronix.bbs.response.data;

import com.evronix.bbs.model.NotificationBean;

import java.util.List;

/**
 * One page of system notices.
 */
public class NotificationData {
	/**
	 * Null when the reply has no list.
	 */
	private List<NotificationBean> list;
	// unread system notices
	private int count_notice;

	public List<NotificationBean> getList() {
		return list;
	}

	public int getCount_notice() {
		return count_notice;
	}
}
