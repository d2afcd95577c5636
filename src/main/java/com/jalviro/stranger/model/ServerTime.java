/*
 * Reads serverTime in seconds and keeps it in milliseconds, so 1700 becomes 1700000, and the
 * fallback 0 stays 0.
 */
package com.jalviro.stranger.model;

import com.jalviro.utils.JsonUtils;

import org.json.JSONObject;

public class ServerTime extends BaseResult {

    private long serverTime;

    public long getServerTime() {
        return serverTime;
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);
        serverTime = JsonUtils.getLong(jsonObject,  "serverTime", 0L) * 1000;
    }
}
