/*
 * What is shared: title, text, image file and link, plus a user's name and avatar URL and an app id and secret.
 * ThirdAuthListener.share receives one.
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
    private String title;
    private String text;
    private String imagePath;
    private String targetUrl;

    public ShareContent() {}

    /**
     * The text to share and an image file to go with it (or null).
     */
    public ShareContent(String text, String imagePath) {
        this.text = text;
        this.imagePath = imagePath;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setContent(String text) {
        this.text = text;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setUrl(String url) {
        this.targetUrl = url;
    }
}
