/*
 * Reload listener that sets the HomeActivity badge on dynamicUnreadView from AppState's current
 * friend-note count each time onReload fires.
 */
package com.jalviro.stranger.activity;

import com.jalviro.stranger.callback.ReloadListener;
import com.jalviro.stranger.connection.AppState;

class SecondUnreadCallback implements ReloadListener {

    final HomeActivity activity;

    SecondUnreadCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.setBadgeVisible(activity.dynamicUnreadView, AppState.
                getInstance()
                .getFriendNoteCount());
    }


}
