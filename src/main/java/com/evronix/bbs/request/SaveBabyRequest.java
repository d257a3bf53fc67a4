/*
 * Sends profile data to "set_user_profile", and the reply is read as a plain BaseResponse.
 * setParams puts the seven string fields (baby details, user_status, pre_date and two image paths)
 * into a JSON object.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class SaveBabyRequest extends BaseRequest<BaseResponse> {

    /**
     * All fields are strings, even the birthday and sex. Any formatting of dates or values is left
     * to the caller and passed through unchanged.
     */
    private String baby_birthday_at;
    private String baby_name;
    private String baby_sex;
    private String avatar_image_path;
    /**
     * The server receives the key string written in setParams, not this field's name. Renaming the
     * field leaves the "backgroud_image_path" key untouched.
     */
    private String backgroud_image_path;
    private String user_status;
    private String pre_date;

    @Override
    protected String setParams() {
        // Default Gson omits null values, so only fields set to non-null strings reach the server.
        // For example, setting just baby_name and pre_date yields a JSON object with those two
        // keys.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("baby_birthday_at", this.baby_birthday_at);
        params.put("baby_name", this.baby_name);
        params.put("baby_sex", this.baby_sex);
        params.put("pre_date", this.pre_date);
        params.put("user_status", this.user_status);
        params.put("avatar_image_path", this.avatar_image_path);
        params.put("backgroud_image_path", this.backgroud_image_path);
        return new Gson().toJson(params);
    }

    @Override
    public Class<BaseResponse> getResponseClass() {
        return BaseResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "set_user_profile";
    }

    public String getBaby_birthday_at() {
        return baby_birthday_at;
    }

    public void setBaby_birthday_at(String baby_birthday_at) {
        this.baby_birthday_at = baby_birthday_at;
    }

    public String getBaby_name() {
        return baby_name;
    }

    public void setBaby_name(String baby_name) {
        this.baby_name = baby_name;
    }

    public String getBaby_sex() {
        return baby_sex;
    }

    public void setBaby_sex(String baby_sex) {
        this.baby_sex = baby_sex;
    }

    public String getAvatar_image_path() {
        return avatar_image_path;
    }

    public void setAvatar_image_path(String avatar_image_path) {
        this.avatar_image_path = avatar_image_path;
    }

    public String getBackgroud_image_path() {
        return backgroud_image_path;
    }

    public void setBackgroud_image_path(String backgroud_image_path) {
        this.backgroud_image_path = backgroud_image_path;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public String getPre_date() {
        return pre_date;
    }

    public void setPre_date(String pre_date) {
        this.pre_date = pre_date;
    }

}
