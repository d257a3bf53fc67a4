/*
 * Gson fills the list and the counts from one page of the reply; the same type serves both the
 * conversation list and a single chat.
 */
package com.evronix.bbs.response.data;

import com.evronix.bbs.model.MessageBean;

import java.util.List;

/**
 * One page of messages: the conversation list, or the chat with one user (then nickname is that
 * user's name).
 */
public class MessageData {
	/**
	 * Null if the reply leaves the list out, so check it before iterating.
	 */
	private List<MessageBean> list;
	private String nickname;
	// unread chat messages
	private int total_message;

	public List<MessageBean> getList() {
		return list;
	}

	public String getNickname() {
		return nickname;
	}

	public int getTotal_message() {
		return total_message;
	}
}
