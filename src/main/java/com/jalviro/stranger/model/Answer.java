/*
 * Answer model filled from a server JSON object: parseJson reads the id from the "rId" key and the
 * text from "content". Both fall back to "" when absent.
 */
package com.jalviro.stranger.model;

import java.io.Serializable;

import com.jalviro.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 答案
 */

public class Answer extends BaseResult implements Serializable {
    private String answerId;
    private String content;

    public String getId() {
        return answerId;
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        // The server key is "rId", not "id"; getId returns this value.
        answerId = JsonUtils.getString(json,"rId","");
        content= JsonUtils.getString(json,"content","");
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "Answer{" +
                "id=" + answerId +
                ", content='" + content + '\'' +
                '}';
    }
}
