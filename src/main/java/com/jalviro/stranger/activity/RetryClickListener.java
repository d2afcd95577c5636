/*
 * Dialog button handler that runs the startup task again on a newly started thread, for any button
 * pressed.
 */
package com.jalviro.stranger.activity;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {

    final WelcomeActivity.StartupTask task;

    RetryClickListener(WelcomeActivity.StartupTask task) {

        this.task = task;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        (new Thread(task)).start();
    }

}
