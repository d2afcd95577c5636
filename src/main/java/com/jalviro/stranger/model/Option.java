/*
 * Parses one answer choice: its text plus an optionN value that either names a next question id or
 * carries an answer string.
 */
package com.jalviro.stranger.model;

import com.jalviro.utils.JsonUtils;
import com.jalviro.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class Option extends BaseResult implements Serializable {
    private String content;
    private int nextId;
    private String nextAnswer;

    public Option() {
    }

    public String getContent() {
        return content;
    }

    @Override
    public void parseJson(JSONObject optionObj) {
        super.parseJson(optionObj);
        content = JsonUtils.getString(optionObj, "optionContent", "");

        String tmp = JsonUtils.getString(optionObj, "optionN", "");

        // a numeric optionN is the next id, otherwise it is the answer itself
        if( StringUtils.isNumeric(tmp) ) {
            nextId = Integer.parseInt(tmp);
        } else {
            nextAnswer = tmp;
        }
    }

    public int getNextId() {
        return nextId;
    }

    public String getNextAnswer() {
        return nextAnswer;
    }

    @Override
    public String toString() {
        return "Option{" +
                "content='" + content + '\'' +
                ", nextId=" + nextId +
                ", nextAnswer='" + nextAnswer + '\'' +
                '}';
    }
}
