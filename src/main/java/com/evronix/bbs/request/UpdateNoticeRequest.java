/*
 * Reports one notice through "update_notice_view". notice_id is the only JSON parameter, and the
 * reply type is UpdateNoticeResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.UpdateNoticeResponse;

import java.util.HashMap;
import java.util.Map;

public class UpdateNoticeRequest extends BaseRequest<UpdateNoticeResponse> {

    /**
     * Zero until setNotice_id is called, and it is sent as 0 in that case.
     */
    private int notice_id;

    @Override
    protected String setParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("notice_id", notice_id);
        return new Gson().toJson(params);
    }

    @Override
    public Class<UpdateNoticeResponse> getResponseClass() {
        return UpdateNoticeResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "update_notice_view";
    }

    public int getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(int notice_id) {
        this.notice_id = notice_id;
    }
}
