/*
 * Holds one system notice's title, text, time, target id, kind and read flag. Only the read flag
 * can change after the notice is built.
 */
package com.evronix.bbs.model;

/**
 * A system notice. type says what post_id opens: 1 post, 3 question, 4 and 5 forwarded post.
 * is_view is 1 while the notice is unread.
 */
public class NotificationBean {

	private int notice_id;
	private int type;
	private String title;
	private String content;
	private String create_at;
	private int post_id;
	private int is_view;

	public int getNotice_id() {
		return notice_id;
	}

	public int getType() {
		// Values outside 1, 3, 4 and 5 are not described, so code that opens post_id must handle
		// them too.
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCreate_at() {
		return create_at;
	}

	public int getPost_id() {
		return post_id;
	}

	public int getIs_view() {
		return is_view;
	}

	/**
	 * Set a value other than 1 to show the notice as read in place, without rebuilding the list.
	 */
	public void setIs_view(int is_view) {
		this.is_view = is_view;
	}
}
