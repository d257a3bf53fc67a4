/*
 * Wraps QuestionGoldData beside code and msg; getData is null if the reply has none.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.QuestionGoldData;

/**
 * Reply of post_question_index: the user's gold and the reward choices.
 */
public class QuestionGoldResponse extends BaseResponse {
	private QuestionGoldData data;

	public QuestionGoldData getData() {
		return data;
	}
}
