package com.jalviro.stranger.activity;

import com.jalviro.stranger.callback.StopListener;

class FindPassWordSetFinishCallback implements StopListener {

    final FindPassWordSetCallback owner;

    FindPassWordSetFinishCallback(FindPassWordSetCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onStop() {
        owner.activity.setResult(-1);
        owner.activity.finish();
    }
}
