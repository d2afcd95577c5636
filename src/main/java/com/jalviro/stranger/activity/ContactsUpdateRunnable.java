/*
 * Redraws the contacts list screen: content shown with state 2 when contacts exist, otherwise
 * hidden with state 3.
 */
package com.jalviro.stranger.activity;

import android.view.View;

class ContactsUpdateRunnable implements Runnable {

    final ContactsListActivity activity;

    ContactsUpdateRunnable(ContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.contacts.isEmpty()) {
            activity.contentView.setVisibility(View.VISIBLE);
            activity.stateView.setState(2);
        } else {
            activity.contentView.setVisibility(View.GONE);
            activity.stateView.setState(3);
        }
        // The adapter is notified in both cases, so an empty list is also redrawn.
        activity.adapter.notifyDataSetChanged();
    }

}
