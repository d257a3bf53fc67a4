/*
 * Fetches a page of the question list from "get_question_list", sending type_id and q_type
 * alongside the paging values. setParams writes all four ints into a JSON object, and the answer
 * is parsed as QuestionsResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.QuestionsResponse;

import java.util.HashMap;
import java.util.Map;

public class QuestionsRequest extends BaseRequest<QuestionsResponse> {
    private int type_id;
    private int q_type;
    private int page_no;
    /**
     * Twenty per page by default; the other three ints start at 0.
     */
    private int page_size = 20;

    @Override
    protected String setParams() {
        // Every value is an int, so all four keys are always present even when never set. For
        // example, a new request with only setPage_no(2) sends type_id 0, q_type 0, page_no 2 and
        // page_size 20.
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("type_id", this.type_id);
        params.put("q_type", this.q_type);
        params.put("page_no", this.page_no);
        params.put("page_size", this.page_size);
        return new Gson().toJson(params);
    }

    @Override
    public String getApiMethodName() {
        return "get_question_list";
    }

    @Override
    public Class<QuestionsResponse> getResponseClass() {
        return QuestionsResponse.class;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getQ_type() {
        return q_type;
    }

    public void setQ_type(int q_type) {
        this.q_type = q_type;
    }

    public int getPage_no() {
        return page_no;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
