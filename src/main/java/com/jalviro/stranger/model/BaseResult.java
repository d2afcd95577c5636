/*
 * Shared base for the model results: subclasses override parseJson, and parseJsonString and
 * setValue turn raw text into a JSONObject and hand it to that override.
 */
package com.jalviro.stranger.model;

import com.jalviro.httplibrary.ResponseData;

import org.json.JSONObject;

/**
 * 结果基类
 */

public abstract class BaseResult extends ResponseData {

    protected BaseResult(){}

    @Override
    public void parseJson(JSONObject json) {
    }

    public void parseJsonString(String json) throws Exception {
        parseJson(new JSONObject(json));
    }

    public void setValue(String value) throws Exception {
        parseJsonString(value);
    }
}
