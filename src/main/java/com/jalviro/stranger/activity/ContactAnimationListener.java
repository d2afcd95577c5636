/*
 * Animation listener that, when an animation ends, puts the contact list into its pull-refresh
 * state and starts a refresh.
 */
package com.jalviro.stranger.activity;

import android.view.animation.Animation;

class ContactAnimationListener implements Animation.AnimationListener {

    final ContactInfoActivity activity;

    ContactAnimationListener(ContactInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag is set before onRefresh so the list already counts as refreshing when the
        // reload starts.
        activity.listView.setPullRefreshing(true);
        activity.onRefresh();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
