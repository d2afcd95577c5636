// Stand-in for the QQ (Tencent) SDK: sign-in and share; the QQ service can't be had, so each request fails with an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    /** The error a request gets: no QQ service here. */
    public static final UiError UNAVAILABLE = new UiError(-1, "QQ is not available");
    private final QQToken token;
    private String accessToken;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(UNAVAILABLE);
        return -1;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(UNAVAILABLE);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(UNAVAILABLE);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean isSessionValid() {
        return accessToken != null && token.getOpenId() != null;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }
}
