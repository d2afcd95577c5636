/*
 * Plain system notice with a title, content and a send time turned into text relative to the
 * server clock; missing strings become "".
 */
package com.jalviro.stranger.model;

import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.network.TimeFormatter;
import com.jalviro.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 一般系统消息
 */

public class SystemMessage extends BaseResult {

    private String title;
    private String content;
    private String sendTime;

    public String getTitle() {
        return title;
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        title = JsonUtils.getString(json, "title", "");
        content = JsonUtils.getString(json, "content", "");
        // The server clock is read on each parse, so the text reflects the time of parsing.
        long time = AppState.getInstance().getServerTime();
        // sendTime is in seconds and is scaled to milliseconds, e.g. 60 becomes 60000; a missing
        // value gives 0.
        long sendTimeValue = JsonUtils.getLong(json, "sendTime", 0L) * 1000;
        sendTime= TimeFormatter.formatRelative(time,sendTimeValue);
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "SystemMessage{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", sendTime='" + sendTime + '\'' +
                '}';
    }
}
