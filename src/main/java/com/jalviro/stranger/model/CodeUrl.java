/*
 * Pairs a code with a network address, read from the "code" and "url" keys of a JSON object;
 * either string defaults to "" when its key is missing.
 */
package com.jalviro.stranger.model;

import com.jalviro.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 代码对应网络地址实体类
 */
public class CodeUrl extends BaseResult{

    private String code;
    private String url;


    public CodeUrl() {
        super();
    }

    /**
     * Parses at once, so the object is already filled when the constructor returns.
     */
    public CodeUrl(JSONObject json) {
        super();
        parseJson(json);
    }

    public String getCode() {
        return code;
    }

    @Override
    public void parseJson(JSONObject result) {
        code=JsonUtils.getString(result,"code","");
        url=JsonUtils.getString(result,"url","");
    }

    public String getUrl() {
        return url;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
