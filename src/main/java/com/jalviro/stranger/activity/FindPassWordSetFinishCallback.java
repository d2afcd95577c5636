/*
 * Stop listener handed to the login thread after a password reset. When it fires, it sets
 * RESULT_OK on the owning callback's activity and finishes it.
 */
package com.jalviro.stranger.activity;

import android.app.Activity;

import com.jalviro.stranger.callback.StopListener;

class FindPassWordSetFinishCallback implements StopListener {

    final FindPassWordSetCallback owner;

    FindPassWordSetFinishCallback(FindPassWordSetCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onStop() {
        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.finish();
    }
}
