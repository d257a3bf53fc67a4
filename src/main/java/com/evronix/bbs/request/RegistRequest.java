/*
 * setParams copies all nine fields, from username and password through alipay_user and openid,
 * into one JSON object for "regist_request", and the reply is parsed as RegistResponse. setParams
 * reads the fields when it runs, so the setters must be called before then.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.RegistResponse;

import java.util.HashMap;
import java.util.Map;

public class RegistRequest extends BaseRequest<RegistResponse> {

    public static final int GET_CREDIT_FALSE = 0;
    public static final int GET_CREDIT_TRUE = 1;
    private String username;
    private String password;
    private String umeng_channel;
    private String cookie_cart_id;
    /**
     * The only int field, so it is always sent; it is 0 unless setGet_credit is called.
     * GET_CREDIT_FALSE and GET_CREDIT_TRUE hold 0 and 1.
     */
    private int get_credit;
    private String send_code;
    private String invitation_code;
    private String alipay_user;//支付宝登录名
    private String openid;//微信openid

    @Override
    protected String setParams() {
        // With default Gson settings, any string field left null is dropped from the JSON, while
        // get_credit is always sent. For example, setting only username and password yields three
        // keys: username, password and get_credit.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", this.username);
        params.put("password", this.password);
        params.put("umeng_channel", this.umeng_channel);
        params.put("cookie_cart_id", this.cookie_cart_id);
        params.put("get_credit", this.get_credit);
        params.put("send_code", this.send_code);
        params.put("invitation_code", this.invitation_code);
        params.put("alipay_user", this.alipay_user);
        params.put("openid", this.openid);
        return new Gson().toJson(params);
    }

    @Override
    public String getApiMethodName() {
        return "regist_request";
    }

    @Override
    public Class<RegistResponse> getResponseClass() {
        return RegistResponse.class;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUmeng_channel() {
        return umeng_channel;
    }

    public void setUmeng_channel(String umeng_channel) {
        this.umeng_channel = umeng_channel;
    }

    public String getCookie_cart_id() {
        return cookie_cart_id;
    }

    public void setCookie_cart_id(String cookie_cart_id) {
        this.cookie_cart_id = cookie_cart_id;
    }

    public int getGet_credit() {
        return get_credit;
    }

    public void setGet_credit(int get_credit) {
        this.get_credit = get_credit;
    }

    public String getSend_code() {
        return send_code;
    }

    public void setSend_code(String send_code) {
        this.send_code = send_code;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code){
        this.invitation_code = invitation_code;
    }

    public String getAlipay_user() {
        return alipay_user;
    }

    public void setAlipay_user(String alipay_user) {
        this.alipay_user = alipay_user;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

}
