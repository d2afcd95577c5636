// Stand-in for the QQ (Tencent) SDK: Tencent Weibo posts; the service can't be had, so each post fails with an error.
package com.tencent.open.t;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class Weibo {
    public Weibo(Context context, QQToken token) {
    }

    public void sendText(String text, IUiListener listener) {
        listener.onError(Tencent.UNAVAILABLE);
    }

    public void sendPicText(String text, String imagePath, IUiListener listener) {
        listener.onError(Tencent.UNAVAILABLE);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
