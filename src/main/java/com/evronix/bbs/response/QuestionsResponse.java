/*
 * Holds QuestionData beside code and msg, null if absent.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.QuestionData;

/**
 * Reply of get_question_list.
 */
public class QuestionsResponse extends BaseResponse {
	private QuestionData data;

	public QuestionData getData() {
		return data;
	}
}
