/*
 * Mutable holder for a user's name and avatar URL plus an app id and secret.
 * ThirdAuthListener.onComplete receives one, so the auth step can pass profile data and app
 * credentials together in one object.
 */
package com.jalviro.stranger.thirdlogin.account;

/**
 * 注释：内部分享数据结构
 */

public class ShareContent {

    private String userName;
    private String avatarUrl;
    private String appId;
    private String appSecret;

    public ShareContent() {}

    /**
     * Sets only the app id and secret; userName and avatarUrl stay null until their setters run.
     */
    public ShareContent(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }
}
