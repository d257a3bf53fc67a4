/*
 * Requests one page of notices from "get_notice_list". setParams writes page_no and page_size into
 * a JSON object, and the reply is read as a NotificationResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.NotificationResponse;

import java.util.HashMap;
import java.util.Map;

public class NotificationRequest extends BaseRequest<NotificationResponse> {

    private int page_no;
    /**
     * Page size defaults to 20 and page_no to 0. Both ints are always serialized, so the server
     * always gets explicit paging values.
     */
    private int page_size = 20;

    @Override
    protected String setParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("page_no", this.page_no);
        params.put("page_size", this.page_size);
        return new Gson().toJson(params);
    }

    @Override
    public Class<NotificationResponse> getResponseClass() {
        return NotificationResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "get_notice_list";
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
