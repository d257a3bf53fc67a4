package com.evronix.bbs.response;

/**
 * Reply of post_question_best: the question after an answer was adopted.
 */
public class QuestionBestResponse extends BaseResponse {
}
