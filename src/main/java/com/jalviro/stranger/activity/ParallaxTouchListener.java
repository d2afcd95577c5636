/*
 * On release or cancel of a touch on the contact list, animates a stretched header image back to
 * its minimum height over 300 ms, and on a far enough release also starts a refresh through the
 * activity's animation listener.
 */
package com.jalviro.stranger.activity;

import android.view.MotionEvent;

import com.jalviro.stranger.widget.animation.HeightAnimation;
import com.jalviro.stranger.widget.CustomListView;

class ParallaxTouchListener implements CustomListView.OnTouchEventListener {

    final ContactInfoActivity activity;

    ParallaxTouchListener(ContactInfoActivity activity) {
        this.activity = activity;
    }

    private static final int UP = 1;
    private static final int DOWN = 0;

    @Override
    public void onTouchEvent(MotionEvent event) {
        int arg;
        // Only up and cancel act; every other action returns at once.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                arg = UP;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                arg = DOWN;
                break;
            }
            default:
                return;
        }
        int height = activity.parallaxImage.getHeight();
        // The minus one makes this a height of at least the minimum; with a minimum of 400, a
        // height of 400 or more is animated.
        if (activity.minParallaxHeight - 1 < height) {
            final HeightAnimation heightAnima = new HeightAnimation(activity.parallaxImage,
                    activity.minParallaxHeight, false);
            heightAnima.setDuration(300);
            // Pulled far enough on release: refresh once the image has shrunk back
            if (arg != DOWN && activity.scrollFlag - 1 < height && !activity.listView.isPullRefreshing() && !activity.listView.isLoadingMore()) {
                // A cancel, a running refresh or a load in progress skips the listener, so the
                // image only shrinks back.
                heightAnima.setAnimationListener(activity.animationListener);
            }
            activity.parallaxImage.startAnimation(heightAnima);
        }

    }

}
