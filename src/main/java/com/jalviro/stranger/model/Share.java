/*
 * Holds the share link, title and body text read from a share response, each with an empty-string
 * fallback passed to JsonUtils; before parseJson runs, all three getters return null.
 */
package com.jalviro.stranger.model;

import com.jalviro.utils.JsonUtils;

import org.json.JSONObject;

public class Share extends BaseResult {

    private String shareUrl;
    private String title;
    private String content;


    public String getShareUrl() {
        return shareUrl;
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);

        shareUrl = JsonUtils.getString(jsonObject, "shareUrl", "");
        title = JsonUtils.getString(jsonObject, "title", "");
        content = JsonUtils.getString(jsonObject, "content", "");
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "Share{" +
                "url='" + shareUrl + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
