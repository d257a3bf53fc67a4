/*
 * Sends follow_id, user_id and user_token as JSON to an endpoint chosen at run time.
 * getApiMethodName returns whatever setMethodName stored, so one class can serve several calls,
 * each parsed as UserConcernResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.UserConcernResponse;

import java.util.HashMap;
import java.util.Map;

public class UserConcernRequest extends BaseRequest<UserConcernResponse> {
    private long follow_id;
    private long user_id;
    private String user_token;
    /**
     * Null until setMethodName is called, and getApiMethodName returns null until then, so callers
     * set it before the request is used.
     */
    private String methodName;

    @Override
    protected String setParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("follow_id", this.follow_id);
        params.put("user_id", this.user_id);
        params.put("user_token", this.user_token);
        // methodName is not part of the body; it only selects the endpoint name.
        return new Gson().toJson(params);
    }

    @Override
    public String getApiMethodName() {
        return this.methodName;
    }

    public long getFollow_id() {
        return follow_id;
    }

    public void setFollow_id(long follow_id) {
        this.follow_id = follow_id;
    }

    @Override
    public Class<UserConcernResponse> getResponseClass() {
        return UserConcernResponse.class;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

}
