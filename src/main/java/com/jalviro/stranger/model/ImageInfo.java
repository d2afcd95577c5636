/*
 * Image record holding a large and a small picture URL. It can be filled from a JSON object or
 * from JSON text through the String constructor, and written back with toJson. toJson uses the
 * same "bigUrl" and "smallUrl" keys, so its output can be parsed again.
 */
package com.jalviro.stranger.model;

import java.io.Serializable;

import com.jalviro.log.Logger;
import com.jalviro.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 图片信息
 */

public class ImageInfo extends BaseResult implements Serializable {

    private String bigUrl;
    private String smallUrl;

    public ImageInfo() {

    }

    public ImageInfo(String json){
        try{
            // Bad text is logged and swallowed, leaving both URLs null.
            parseJsonString(json);
        }catch (Exception e){
            Logger.debug("FamiliarStranger","Image Image() err|"+e.toString(),e);
        }

    }

    public String getBigUrl() {
        return bigUrl;
    }

    @Override
    public void parseJson(JSONObject json) {
        // A null object leaves the current values in place; UserInfo2 passes null here when its
        // "head" key is absent.
        if(json!=null) {
            super.parseJson(json);
            bigUrl = JsonUtils.getString(json, "bigUrl", (String) null);
            smallUrl = JsonUtils.getString(json, "smallUrl", (String) null);
        }
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try{
            json.put("bigUrl", bigUrl);
            json.put("smallUrl", smallUrl);
        }catch (Exception e){
            Logger.debug("FamiliarStranger", "LoginInfo buildJson(...) err|" + e.toString(), e);
        }
        return json;
    }

    public String toJsonString(){
        return toJson().toString();
    }
}
