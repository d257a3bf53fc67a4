/*
 * Holds a question feed: top questions as TopMarquee entries, a question list of BaseBean, a total
 * count, a credit value and two message counters. It declares no superclass. Its lists are typed
 * as List, so the setters accept any List implementation, whereas HomeMainData's matching fields
 * require ArrayList. Ints read 0 and lists null until set.
 */
package com.evronix.bbs.response.data;

import com.evronix.bbs.model.BaseBean;
import com.evronix.bbs.model.TopMarquee;

import java.util.List;

public class QuestionData {
	private List<TopMarquee> top_question;
	private List<BaseBean> question_list;
	private int total_count;
	private int credit;
	private int total_notice_message;
	private int new_message;

	public int getCredit() {
		return credit;
	}

	public void setCredit(int credit) {
		this.credit = credit;
	}

	public List<BaseBean> getQuestion_list() {
		return question_list;
	}

	public void setQuestion_list(List<BaseBean> question_list) {
		this.question_list = question_list;
	}

	public List<TopMarquee> getTop_question() {
		return top_question;
	}

	public void setTop_question(List<TopMarquee> top_question) {
		this.top_question = top_question;
	}

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

	public int getTotal_notice_message() {
		return total_notice_message;
	}

	public void setTotal_notice_message(int total_notice_message) {
		this.total_notice_message = total_notice_message;
	}

	public int getNew_message() {
		return new_message;
	}

	public void setNew_message(int new_message) {
		this.new_message = new_message;
	}

}
