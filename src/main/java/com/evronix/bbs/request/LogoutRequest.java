/*
 * Builds the logout call: there are no parameters, so setParams serializes an empty map to the
 * JSON object "{}", and the reply is parsed as a plain BaseResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class LogoutRequest extends BaseRequest<BaseResponse> {

    @Override
    protected String setParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        return new Gson().toJson(params);
    }

    @Override
    public Class<BaseResponse> getResponseClass() {
        return BaseResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "login_out";
    }

}
