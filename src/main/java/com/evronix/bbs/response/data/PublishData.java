/*
 * Holds a comment list with a separate comment_total count and an int question_reward.
 * comment_total is not computed from the list, so a page of 10 comments may carry a total of 57.
 */
package com.evronix.bbs.response.data;

import com.evronix.bbs.model.PostCommentModel;

import java.util.List;

public class PublishData extends ResponseDataBase {
	private List<PostCommentModel> comment_list;
	private int question_reward;
	private int comment_total;
	public int getComment_total() {
		return comment_total;
	}
	public void setComment_total(int comment_total) {
		this.comment_total = comment_total;
	}
	public List<PostCommentModel> getComment_list() {
		return comment_list;
	}
	public void setComment_list(List<PostCommentModel> comment_list) {
		this.comment_list = comment_list;
	}
	public int getQuestion_reward() {
		return question_reward;
	}
	public void setQuestion_reward(int question_reward) {
		this.question_reward = question_reward;
	}
}
