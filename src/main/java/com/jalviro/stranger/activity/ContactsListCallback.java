/*
 * When the contacts helper reports an update, posts to the activity a task that hides the content
 * view and sets the state view to state 1.
 */
package com.jalviro.stranger.activity;

import android.view.View;

import com.jalviro.stranger.util.ContactsHelper;

class ContactsListCallback extends ContactsHelper.Callback {

    final ContactsListActivity activity;

    ContactsListCallback(ContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate() {
        ((BaseActivity3) activity).postTask(new Runnable() {

            @Override
            public void run() {
                activity.contentView.setVisibility(View.GONE);
                activity.stateView.setState(1);
            }

        });
    }

}
