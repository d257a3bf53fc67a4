/*
 * Asks "get_tag" for the tags of one circle. circle_id is the only value put into the JSON body,
 * and the result is parsed as PostTagResposne.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.PostTagResposne;

import java.util.HashMap;
import java.util.Map;

public class PostTagRequest extends BaseRequest<PostTagResposne> {

    public static final int GET_CREDIT_FALSE = 0;
    public static final int GET_CREDIT_TRUE = 1;
    /**
     * Stays 0 unless setCircle_id is called, and 0 is still sent in that case because an int has
     * no null.
     */
    private int circle_id;

    public int getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(int circle_id) {
        this.circle_id = circle_id;
    }

    @Override
    protected String setParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("circle_id", circle_id);
        return new Gson().toJson(params);
    }

    @Override
    public String getApiMethodName() {
        return "get_tag";
    }

    @Override
    public Class<PostTagResposne> getResponseClass() {
        return PostTagResposne.class;
    }
}
