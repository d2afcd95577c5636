/*
 * Result of a platform login that LoginCallback.onSuccess receives; it has no setters, so only the
 * three-argument constructor fills uid, token and expiry.
 */
package com.jalviro.stranger.thirdlogin.account;

/**
 * 注释：平台登录接口返回值
 */

public class Credential {

    /**用户ID*/
    private String uid;
    /**token*/
    private String accessToken;
    /**token过期时间*/
    private long expiresIn;

    public Credential() {}

    public Credential(String uid, String accessToken, long expiresIn) {
        this.uid = uid;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public String getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    /**
     * The printed label is ThirdLoginResult, not the class name, and all three fields appear as
     * they are.
     */
    @Override
    public String toString() {
        return "ThirdLoginResult{" +
                "uid='" + uid + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", expiresIn=" + expiresIn +
                '}';
    }
}
