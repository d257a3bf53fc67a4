/*
 * Holds a question detail view: the question as a post detail object, a user profile, a comment
 * list with a total count, one best comment, a show_best_btn flag and a my_medal flag.
 * best_comment_list holds a single PostCommentModel despite its name. Its setter takes one
 * comment, not a list. All values are stored and returned without checks.
 */
package com.evronix.bbs.response.data;

import com.evronix.bbs.model.PostCommentModel;
import com.evronix.bbs.model.PostDetailModel;
import com.evronix.bbs.model.PostUserModel;

import java.util.List;

/**
 * 金币问答详情
 */
public class QuestionGlodDetailData extends ResponseDataBase {
	/**
	 * Placed above the my_medal field it reads. Java lets a method body use a field declared later
	 * in the class, so this compiles and returns 0 until setMy_medal is called.
	 */
	public int getMy_medal() {
		return my_medal;
	}

	public void setMy_medal(int my_medal) {
		this.my_medal = my_medal;
	}

	private List<PostCommentModel> comment_list;
	private int total_count;
	private int show_best_btn;
	private PostCommentModel best_comment_list;
	private PostUserModel user_profile;
	private PostDetailModel question_detail;
	// 是否是勋章
	private int my_medal;

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

	public int getShow_best_btn() {
		return show_best_btn;
	}

	public void setShow_best_btn(int show_best_btn) {
		this.show_best_btn = show_best_btn;
	}

	public PostCommentModel getBest_comment_list() {
		return best_comment_list;
	}

	public void setBest_comment_list(PostCommentModel best_comment_list) {
		this.best_comment_list = best_comment_list;
	}

	public PostUserModel getUser_profile() {
		return user_profile;
	}

	public void setUser_profile(PostUserModel user_profile) {
		this.user_profile = user_profile;
	}

	public PostDetailModel getQuestion_detail() {
		return question_detail;
	}

	public void setQuestion_detail(PostDetailModel question_detail) {
		this.question_detail = question_detail;
	}

	public List<PostCommentModel> getComment_list() {
		return comment_list;
	}

	public void setComment_list(List<PostCommentModel> comment_list) {
		this.comment_list = comment_list;
	}
}
