/*
 * Holds message counts from a response: system notices, chat messages and their combined total,
 * each a plain int; nothing here keeps total_count equal to the other two, it holds whatever was
 * set.
 */
package com.evronix.bbs.response.data;

public class TotalMessageData {
	private int count_notice;//	系统消息数
	private int total_count;//	聊天+系统消息总数
	private int total_message;//	聊天消息数
	public int getCount_notice() {
		return count_notice;
	}
	public void setCount_notice(int count_notice) {
		this.count_notice = count_notice;
	}
	public int getTotal_count() {
		return total_count;
	}
	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}
	public int getTotal_message() {
		return total_message;
	}
	public void setTotal_message(int total_message) {
		this.total_message = total_message;
	}
	
}
