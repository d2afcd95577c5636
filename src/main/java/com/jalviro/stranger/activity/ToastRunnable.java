/*
 * Handler task that shows the toast returned by n.a for the delegate's activity. Long toasts are
 * shown on their own. Short ones first cancel the delegate's current toast and then take its
 * place, so successive short toasts replace each other instead of queuing.
 */
package com.jalviro.stranger.activity;

import com.actionbarsherlock.internal.widget.n;

class ToastRunnable implements Runnable {

    final CharSequence       message;
    final int                duration;
    final ActivityDelegate2  owner;
    final boolean            longDuration;

    ToastRunnable(ActivityDelegate2 delegate, boolean islong, CharSequence text, int time){
        this.owner = delegate;
        this.longDuration = islong;
        message = text;
        duration = time;
    }

    @Override
    public void run() {
        if (longDuration) {
            n.a(owner.activity, message, duration).show();
        } else {
            if (owner.toast != null) owner.toast.cancel();
            owner.toast = n.a(owner.activity, message, duration);
            owner.toast.show();
        }
    }
}
