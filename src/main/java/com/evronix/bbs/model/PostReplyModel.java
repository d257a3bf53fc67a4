/*
 * Holds the quoted comment's author name and text shown inside a reply. Both are strings without
 * setters.
 */
package com.evronix.bbs.model;

/**
 * The comment that a comment replies to: its author's name and text.
 */
public class PostReplyModel {

	private String user_name;
	private String reply_content;

	public String getUser_name() {
		return user_name;
	}

	public String getReply_content() {
		return reply_content;
	}
}
