/*
 * Deferred task that asks the given fragment to show more friends. It does nothing once the
 * activity is finishing, and the fragment must be a FriendFragment or the cast fails.
 */
package com.alnevio.activity;

import android.support.v4.app.Fragment;

import com.alnevio.online.fragment.FriendFragment;

class MoreFriendsRunnable implements Runnable {
    final HomeActivity activity;
    final Fragment fromFragment;

    MoreFriendsRunnable(HomeActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fromFragment = fragment;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            ((FriendFragment) this.fromFragment).showMoreFriends();
        }
    }
}
