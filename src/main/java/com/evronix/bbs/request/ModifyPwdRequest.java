/*
 * Carries a change of either the login password or the pay password to "modify_password_request",
 * and the reply is parsed as ModifyPwdResponse. setParams picks which fields to send with three
 * independent checks, each treating null and "" alike, and serializes only the chosen ones.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.ModifyPwdResponse;

import java.util.HashMap;
import java.util.Map;

public class ModifyPwdRequest extends BaseRequest<ModifyPwdResponse> {
    private long user_id;
    private String username;
    private String code;
    private String user_token;
    private String old_pay_password;
    private String old_login_password;
    private String new_login_password;
    private String new_pay_password;

    @Override
    protected String setParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // A non-empty username identifies the user on its own. Only otherwise are user_id and
        // user_token sent, so the two identity forms never appear together.
        if (this.username != null && !this.username.equals("")) {
            params.put("username", this.username);
        } else {
            params.put("user_id", this.user_id);
            params.put("user_token", this.user_token);
        }
        // A non-empty code replaces any old password. Without a code, a non-empty old login
        // password wins over the old pay password.
        if (this.code != null && !this.code.equals("")) {
            params.put("code", this.code);
        } else {
            if (this.old_login_password != null
                    && !this.old_login_password.equals("")) {
                params.put("old_login_password", this.old_login_password);
            } else {
                // This branch is reached even when old_pay_password is null; default Gson then
                // leaves the key out of the JSON.
                params.put("old_pay_password", this.old_pay_password);
            }
        }
        // The new-password choice does not depend on which old value was chosen. Example: username
        // "", code null, old_login_password "a1", new_login_password null and new_pay_password
        // "b2" send user_id, user_token, old_login_password and new_pay_password.
        if (this.new_login_password != null
                && !this.new_login_password.equals("")) {
            params.put("new_login_password", this.new_login_password);
        } else {
            params.put("new_pay_password", this.new_pay_password);
        }
        return new Gson().toJson(params);
    }

    @Override
    public String getApiMethodName() {
        return "modify_password_request";
    }

    @Override
    public Class<ModifyPwdResponse> getResponseClass() {
        return ModifyPwdResponse.class;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNew_login_password() {
        return new_login_password;
    }

    public void setNew_login_password(String new_login_password) {
        this.new_login_password = new_login_password;
    }

    public String getOld_login_password() {
        return old_login_password;
    }

    public void setOld_login_password(String old_login_password) {
        this.old_login_password = old_login_password;
    }

    public String getNew_pay_password() {
        return new_pay_password;
    }

    public void setNew_pay_password(String new_pay_password) {
        this.new_pay_password = new_pay_password;
    }

    public String getOld_pay_password() {
        return old_pay_password;
    }

    public void setOld_pay_password(String old_pay_password) {
        this.old_pay_password = old_pay_password;
    }

}
