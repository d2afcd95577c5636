// Stand-in for the Sina Weibo SDK: sign-in through the Weibo app, which isn't here.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;

public class SsoHandler {
    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
