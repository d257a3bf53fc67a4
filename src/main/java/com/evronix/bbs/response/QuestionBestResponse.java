package com.evronix.bbs.response;

import com.evronix.bbs.response.data.QuestionGlodDetailData;

/**
 * Reply of post_question_best: the question after an answer was adopted.
 */
public class QuestionBestResponse extends BaseResponse {
	private QuestionGlodDetailData data;

	public QuestionGlodDetailData getData() {
		return data;
	}
}
