/*
 * Describes a paged fetch of the messages from one user. setParams writes the three int fields
 * into a JSON object for "get_user_message", and the reply is read as a MessageResponse. setParams
 * reads the fields when it runs, so callers set them before that point.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.MessageResponse;

import java.util.HashMap;
import java.util.Map;

public class MessageContentRequest extends BaseRequest<MessageResponse> {
    private int page_no;
    /**
     * Twenty items per page unless setPage_size changes it. page_no and from_user_id start at 0
     * when never set.
     */
    private int page_size = 20;
    private int from_user_id;

    @Override
    protected String setParams() {
        // Later setter calls change the next JSON produced. HashMap gives no fixed key order in
        // the output.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page_no", page_no);
        params.put("page_size", page_size);
        params.put("from_user_id", from_user_id);
        return new Gson().toJson(params);
    }

    @Override
    public Class<MessageResponse> getResponseClass() {
        return MessageResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "get_user_message";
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

    public int getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(int from_user_id) {
        this.from_user_id = from_user_id;
    }
}
