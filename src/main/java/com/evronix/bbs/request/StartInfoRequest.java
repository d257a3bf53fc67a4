/*
 * Builds the "start_up" call, and the reply is parsed as StartInfoResponse. setParams sends two
 * fixed statistics values plus the verify string under the key "app_cache_secret".
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.StartInfoResponse;

import java.util.HashMap;
import java.util.Map;

public class StartInfoRequest extends BaseRequest<StartInfoResponse> {
    private String verify;
    /**
     * Neither of these two fields has a setter, so every request sends statistics_flag 1 and
     * statistics_percent 99.
     */
    private int statistics_flag = 1;
    private int statistics_percent = 99;

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    @Override
    protected String setParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("statistics_flag", this.statistics_flag);
        params.put("statistics_percent", this.statistics_percent);
        params.put("app_cache_secret", this.verify);
        return new Gson().toJson(params);
    }

    @Override
    public String getApiMethodName() {
        return "start_up";
    }

    @Override
    public Class<StartInfoResponse> getResponseClass() {
        return StartInfoResponse.class;
    }
}
