package com.jalviro.stranger.activity;

import android.app.Activity;

import com.jalviro.stranger.callback.StopListener;

class LoginSuccessCallback implements StopListener {

    final LoginCallback callback;

    LoginSuccessCallback(LoginCallback callbak0){
        this.callback = callbak0;
    }

    @Override
    public void onStop() {
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }
}
