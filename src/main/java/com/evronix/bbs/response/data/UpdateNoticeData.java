/*
 * Carries one int, the system notice count reported after an update operation succeeds.
 */
package com.evronix.bbs.response.data;

public class UpdateNoticeData {
	private int count_notice;        // 操作成功后，系统消息条数

	public int getCount_notice() {
		return count_notice;
	}

	public void setCount_notice(int count_notice) {
		this.count_notice = count_notice;
	}
	
}
