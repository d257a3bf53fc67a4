/*
 * Asks "weixinpay_prepay" for data on one order. setParams sends only the order number, and the
 * reply is read as WXEntryRespone.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.WXEntryRespone;

import java.util.HashMap;
import java.util.Map;

public class WXEntryRequest extends BaseRequest<WXEntryRespone> {
    private String order_no;
    private String user_token;
    private long user_id;

    @Override
    protected String setParams() {
        Map<String, Object> params = new HashMap<>();
        // The field is order_no, but the JSON key is "order_id", and that key string is what the
        // server sees. If order_no is null, default Gson leaves the key out and the body is "{}".
        params.put("order_id", order_no);
        return new Gson().toJson(params);
    }

    @Override
    public Class<WXEntryRespone> getResponseClass() {
        return WXEntryRespone.class;
    }

    @Override
    public String getApiMethodName() {
        return "weixinpay_prepay";
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
