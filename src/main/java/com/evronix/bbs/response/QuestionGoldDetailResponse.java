/*
 * Holds QuestionGlodDetailData, the question and its page of answers, beside code and msg.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.QuestionGlodDetailData;

/**
 * Reply of get_question_detail.
 */
public class QuestionGoldDetailResponse extends BaseResponse {
	private QuestionGlodDetailData data;

	public QuestionGlodDetailData getData() {
		return data;
	}
}
