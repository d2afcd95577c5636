/*
 * Reload listener that sets the HomeActivity badge on meUnreadView from AppState's current me-note
 * count each time onReload fires.
 */
package com.jalviro.stranger.activity;

import com.jalviro.stranger.callback.ReloadListener;
import com.jalviro.stranger.connection.AppState;

class FirstUnreadCallback implements ReloadListener {

    final HomeActivity activity;

    FirstUnreadCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.setBadgeVisible(activity.meUnreadView, AppState.
                getInstance()
                .getMeNoteCount());
    }


}
