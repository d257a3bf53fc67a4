/*
 * Calls "post_question_index" with no parameters. setParams serializes an empty HashMap, which
 * gives the JSON object "{}", and the reply type is QuestionGoldResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.QuestionGoldResponse;

import java.util.HashMap;
import java.util.Map;

public class QuestionGoldRequest extends BaseRequest<QuestionGoldResponse> {

    public static final int GET_CREDIT_FALSE = 0;
    public static final int GET_CREDIT_TRUE = 1;

    @Override
    protected String setParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        return new Gson().toJson(params);
    }

    @Override
    public String getApiMethodName() {
        return "post_question_index";
    }

    @Override
    public Class<QuestionGoldResponse> getResponseClass() {
        return QuestionGoldResponse.class;
    }
}
