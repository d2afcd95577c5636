/*
 * Handler task that closes the delegate's loading dialog if one was ever created; a null dialog
 * means no loading task has run yet, and nothing happens.
 */
package com.jalviro.stranger.activity;

class DismissLoadingRunnable implements Runnable {

    private final ActivityDelegate2 owner;

    DismissLoadingRunnable(ActivityDelegate2 delegate){
        this.owner = delegate;
    }

    @Override
    public void run() {
        if (owner.loadingDialog != null) {
            owner.loadingDialog.dismiss();
        }
    }
}
