/*
 * Handler task that shows the delegate's loading dialog. It creates the dialog on first use and
 * reuses it afterwards, applying this request's cancelability and message before showing it.
 * Because the dialog is shared, the latest request's settings replace earlier ones.
 */
package com.jalviro.stranger.activity;

import com.jalviro.stranger.widget.LoadingDialog;

class LoadingRunnable implements Runnable {

    final boolean   cancelable;
    final CharSequence message;
    final ActivityDelegate2 owner;

    LoadingRunnable(ActivityDelegate2 delegate, boolean cancelable, CharSequence message){
        this.owner = delegate;
        this.cancelable = cancelable;
        this.message = message;
    }

    @Override
    public void run() {
        if (owner.loadingDialog == null) {
            owner.loadingDialog = new LoadingDialog(owner.activity);
        }
        owner.loadingDialog.setLoadingCancelable(cancelable);
        owner.loadingDialog.setLoadingMessage(message);
        owner.loadingDialog.showLoading();
    }
}
