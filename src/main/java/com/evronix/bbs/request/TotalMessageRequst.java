/*
 * Requests a page from "total_message", with page_no and page_size as the only JSON parameters.
 * The reply is read as TotalMessageResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.TotalMessageResponse;

import java.util.HashMap;
import java.util.Map;

public class TotalMessageRequst extends BaseRequest<TotalMessageResponse> {
    private int page_no;
    /**
     * The defaults give page 0 with 20 entries. Both values are ints, so they always appear in the
     * JSON.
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
    public Class<TotalMessageResponse> getResponseClass() {
        return TotalMessageResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "total_message";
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
