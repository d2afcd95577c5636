/*
 * Count response: getNum returns the "num" value, or 0 when the key is missing.
 */
package com.jalviro.stranger.model;

import com.jalviro.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 数量结果
 */

public class UnreadCountResult extends BaseResult{

    private int num;

    public int getNum() {
        return num;
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        num=JsonUtils.getInt(json,"num",0);
    }
}
