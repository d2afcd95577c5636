/*
 * Runnable that sets HomeActivity's backPressArmed flag to true when run.
 */
package com.jalviro.stranger.activity;

class MarkReadyRunnable implements Runnable {

    final HomeActivity activity;

    MarkReadyRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressArmed = true;
    }
}
