/*
 * Login session data: uid, access token and phone. parseJson reads them with defaults 0 and "",
 * and toJson writes the same three keys back, so parsing the output of toJsonString again gives
 * the same values.
 */
package com.jalviro.stranger.model;

import java.io.Serializable;

import com.jalviro.log.Logger;
import com.jalviro.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 登录信息
 */

public class LoginInfo extends BaseResult implements Serializable {
    private long uid;
    private String accessToken;
    private String phone;

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        uid=JsonUtils.getLong(json,"uid",0L);
        accessToken=JsonUtils.getString(json,"accessToken","");
        phone=JsonUtils.getString(json,"phone","");
    }

    public long getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try{
            json.put("accessToken", accessToken);
            json.put("uid", uid);
            // The order of puts does not matter to parseJson, which looks keys up by name.
            json.put("phone", phone);
        }catch (Exception e){
            // A put failure is logged and the partly built object is still returned.
            Logger.debug("FamiliarStranger", "LoginInfo buildJson(...) err|" + e.toString(), e);
        }
        return json;
    }

    public String toJsonString(){
        return toJson().toString();
    }
}
