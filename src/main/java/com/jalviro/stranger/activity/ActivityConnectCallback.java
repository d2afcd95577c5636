package com.jalviro.stranger.activity;

import com.jalviro.stranger.core.ConnectHelper;
import com.alnevio.online.extendlib.correspondence.ConnectManager;

class ActivityConnectCallback implements ConnectHelper.ConnectCallback {

    final ConnectSherlockFragmentActivity activity;

    ActivityConnectCallback(ConnectSherlockFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected(ConnectManager manager) {
        if (!activity.isReleased()) {
            activity.setConnectManager(manager);
        }
    }

}
