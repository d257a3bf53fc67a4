/*
 * Same shape as the single-user message request, but with no sender field. page_no and page_size
 * go to "get_message_list" as a JSON object, and the answer is read as a MessageResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.MessageResponse;

import java.util.HashMap;
import java.util.Map;

public class MessageRequest extends BaseRequest<MessageResponse> {
    private int page_no;
    /**
     * Default page size is 20, and page_no stays 0 until setPage_no is called. Both ints are
     * always present in the JSON.
     */
    private int page_size = 20;

    @Override
    protected String setParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page_no", page_no);
        params.put("page_size", page_size);
        return new Gson().toJson(params);
    }

    @Override
    public Class<MessageResponse> getResponseClass() {
        return MessageResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "get_message_list";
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
