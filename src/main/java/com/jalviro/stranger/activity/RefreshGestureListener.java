/*
 * Gesture listener for BaseActionBarRefreshActivity. Its double-tap handler only returns true,
 * consuming the tap without refreshing anything.
 */
package com.jalviro.stranger.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

 class RefreshGestureListener extends GestureDetector.SimpleOnGestureListener {

    final BaseActionBarRefreshActivity activity;

    RefreshGestureListener(BaseActionBarRefreshActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        return true;
    }

}
