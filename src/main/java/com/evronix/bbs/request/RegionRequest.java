/*
 * Looks up region info under one parent through "address_regioninfo_get". parent_code is the sole
 * JSON parameter, and the reply is read as RegionResponse.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.RegionResponse;

import java.util.HashMap;
import java.util.Map;

public class RegionRequest extends BaseRequest<RegionResponse> {
    /**
     * An int, so an unset code is sent as 0 rather than omitted.
     */
    private int parent_code;

    @Override
    protected String setParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("parent_code", parent_code);
        return new Gson().toJson(params);
    }

    @Override
    public String getApiMethodName() {
        return "address_regioninfo_get";
    }

    @Override
    public Class<RegionResponse> getResponseClass() {
        return RegionResponse.class;
    }

    public int getParent_code() {
        return parent_code;
    }

    public void setParent_code(int parent_code) {
        this.parent_code = parent_code;
    }
}
