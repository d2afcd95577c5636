// Stand-in for the QQ (Tencent) SDK: a signed-in user's token.
package com.tencent.connect.auth;

public class QQToken {
    private String openId;

    public QQToken(String appId) {
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
