/*
 * Stop listener that LoginCallback gives to LoginThread when LoginActivity is busy. It sets
 * RESULT_OK and finishes the activity, so the caller gets a successful result.
 */
package com.jalviro.stranger.activity;

import android.app.Activity;

import com.jalviro.stranger.callback.StopListener;

class LoginSuccessCallback implements StopListener {

    final LoginCallback callback;

    LoginSuccessCallback(LoginCallback callback){
        this.callback = callback;
    }

    @Override
    public void onStop() {
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }
}
