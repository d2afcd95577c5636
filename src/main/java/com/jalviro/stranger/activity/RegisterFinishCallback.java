/*
 * Stop listener handed to the login thread after registration. When it fires, it sets RESULT_OK on
 * the owning callback's activity and finishes it.
 */
package com.jalviro.stranger.activity;

import android.app.Activity;

import com.jalviro.stranger.callback.StopListener;

class RegisterFinishCallback implements StopListener {

    final RegisterCallback owner;

    RegisterFinishCallback(RegisterCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onStop() {
        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.finish();
    }
}
