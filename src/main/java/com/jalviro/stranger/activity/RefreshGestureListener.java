package com.jalviro.stranger.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

 class RefreshGestureListener extends GestureDetector.SimpleOnGestureListener {

    final BaseActionBarRefreshActivity activity;

    RefreshGestureListener(BaseActionBarRefreshActivity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent paramMotionEvent) {
        return true;
    }

}
