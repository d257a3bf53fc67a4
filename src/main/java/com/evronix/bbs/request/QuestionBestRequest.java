/*
 * Marks a comment through "post_question_best". Only comment_id goes into the JSON body, and the
 * reply is read as QuestionBestResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.QuestionBestResponse;

import java.util.HashMap;
import java.util.Map;

public class QuestionBestRequest extends BaseRequest<QuestionBestResponse> {

    public static final int GET_CREDIT_FALSE = 0;
    public static final int GET_CREDIT_TRUE = 1;
    /**
     * Defaults to 0 when setComment_id is never called. That 0 is still written into the JSON
     * rather than omitted.
     */
    private int comment_id;

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    @Override
    protected String setParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("comment_id", this.comment_id);
        return new Gson().toJson(params);
    }

    @Override
    public String getApiMethodName() {
        return "post_question_best";
    }

    @Override
    public Class<QuestionBestResponse> getResponseClass() {
        return QuestionBestResponse.class;
    }
}
