/*
 * Server-side settings: phone regex, share link prefix, introduction text, note hint, head and
 * anonymous-head image maps keyed by int code, and a face map keyed by face code string. parseJson
 * overwrites each value from its key. A map is replaced only when its array is present; otherwise
 * it keeps its old entries.
 */
package com.jalviro.stranger.model;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

import com.jalviro.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务端配置
 */

public class ServerConfig extends BaseResult implements Serializable {

    //手机号码正则验证字符串
    private String mobileExp="^((11)|(12)|(13)|(14)|(15)|(16)|(17)|(18)|(19))\\d{9}$";

    //分享链接前缀
    private String shareUrlPrefix;
    //介绍
    private String introduction;

    private Map headMap = new TreeMap();

    //匿名头像网络地址
    private Map anonymousHeads= new TreeMap();

    private PlainResult controller = new PlainResult();

    //表情编码 "{:name:}" 对应的图片地址
    private Map faceMap = new TreeMap();

    //发纸条的提示语
    private String noteHint;

    /**
     * 解析网络返回的头像数组
     */
    private void parse(Map map, JSONArray array) {
        if(array!=null) {
            map.clear();
            int len = array.length();
            for (int i = 0; i < len; ++i) {
                try {
                    JSONObject item = (JSONObject) array.getJSONObject(i);
                    // An element without "code" is stored under -1, and when codes repeat the last
                    // url wins.
                    int code=JsonUtils.getInt(item,"code",-1);
                    String url=JsonUtils.getString(item,"url","");
                    map.put(code, url);
                } catch (Exception e) {
                    // A bad element is printed and skipped; the rest still load.
                    e.printStackTrace();
                }
            }
        }
    }

    public String getAnonymousHead(int index){
        return (String)anonymousHeads.get(index);
    }

    public Map getHeadMap() {
        return headMap;
    }

    /**
     * The int index is autoboxed to Integer, matching the keys put by parse; an unknown index
     * gives null.
     */
    public String getHeadUrl(int index) {
        return (String) headMap.get(index);
    }

    public Map getFaceMap() {
        return faceMap;
    }

    public String getNoteHint() {
        return noteHint;
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);

        // The default is the current value, so an absent key keeps the built-in pattern. That
        // pattern accepts 11 digits starting with 11 to 19, e.g. "12000000000".
        mobileExp=JsonUtils.getString(json,"mobileExp",mobileExp);
        // A missing "controller" passes null, which PlainResult ignores.
        controller.parseJson(JsonUtils.getJsonObject(json,"controller",(JSONObject)null));
        shareUrlPrefix=JsonUtils.getString(json,"shareUrlPrefix","");
        introduction=JsonUtils.getString(json,"introduction","");
        parse(anonymousHeads,JsonUtils.getJsonArray(json,"anonymousHead",(JSONArray)null));
        parse(headMap,JsonUtils.getJsonArray(json,"head",(JSONArray)null));
        noteHint=JsonUtils.getString(json,"noteHint","");
        JSONArray faces=JsonUtils.getJsonArray(json,"faces",(JSONArray)null);
        if(faces!=null) {
            faceMap.clear();
            for (int i = 0; i < faces.length(); ++i) {
                // optJSONObject yields null for non-object entries, and those entries are skipped.
                JSONObject item = faces.optJSONObject(i);
                if (item != null) {
                    faceMap.put(JsonUtils.getString(item,"code",""), JsonUtils.getString(item,"url",""));
                }
            }
        }
    }

    public String getMobileExp() {
        return mobileExp;
    }



    public String getShareUrlPrefix() {
        return shareUrlPrefix;
    }

    public String getIntroduction() {
        return introduction;
    }
}
