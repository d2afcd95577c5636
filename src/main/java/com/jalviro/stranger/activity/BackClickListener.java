/*
 * Dialog button handler that acts as if the back key were pressed on the activity of the startup
 * task it holds.
 */
package com.jalviro.stranger.activity;

import android.content.DialogInterface;

class BackClickListener implements DialogInterface.OnClickListener {

    final WelcomeActivity.StartupTask task;

    BackClickListener(WelcomeActivity.StartupTask task) {

        this.task = task;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.activity.onBackPressed();
    }

}
