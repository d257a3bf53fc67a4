/*
 * One shape serves both the contact list and a single chat, so each view reads only the fields
 * that matter to it. Only the unread count can be changed after the bean is built.
 */
package com.evronix.bbs.model;

/**
 * A private message. In the conversation list it is one contact's latest message with the unread
 * count; in a conversation it is one message, position "right" meaning sent by the user.
 */
public class MessageBean {

	private int user_id;// 对方用户id
	private String nickname;
	private String avatar_path;// 对方头像
	private String message;
	private int count_message;// 未读数
	private String image_path;// 发送者头像
	private String position;// "right" 自己发的, 其他为对方
	private String create_at;

	public int getUser_id() {
		return user_id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar_path() {
		return avatar_path;
	}

	public String getMessage() {
		return message;
	}

	public int getCount_message() {
		return count_message;
	}

	/**
	 * Lets the unread count change in place, for example to 0, without rebuilding the row.
	 */
	public void setCount_message(int count_message) {
		this.count_message = count_message;
	}

	public String getImage_path() {
		return image_path;
	}

	/**
	 * Compare with "right".equals(position), so a null position counts as the other side instead
	 * of throwing.
	 */
	public String getPosition() {
		return position;
	}

	public String getCreate_at() {
		return create_at;
	}
}
