/*
 * Passes a connected manager back to the activity that asked for it.
 */
package com.jalviro.stranger.activity;

import com.jalviro.stranger.connection.SocialHelper;
import com.alnevio.online.extendlib.correspondence.ConnectManager;

class ActivityConnectCallback implements SocialHelper.ConnectCallback {

    final ConnectSherlockFragmentActivity activity;

    ActivityConnectCallback(ConnectSherlockFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected(ConnectManager manager) {
        // A connection that completes after the activity is released is ignored, so no manager is
        // stored then.
        if (!activity.isReleased()) {
            activity.setConnectManager(manager);
        }
    }

}
