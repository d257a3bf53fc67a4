/*
 * Declares a token request with no parameters. setParams always yields the empty JSON object "{}",
 * and the reply is parsed as WxTokenResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.WxTokenResponse;

import java.util.HashMap;

public class WxTokenRequest extends BaseRequest<WxTokenResponse> {

    @Override
    protected String setParams() {
        HashMap<String, Object> param = new HashMap<String, Object>();
        return new Gson().toJson(param);
    }

    @Override
    public Class<WxTokenResponse> getResponseClass() {
        return WxTokenResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "";
    }
}
