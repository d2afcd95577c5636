/*
 * Turns touch events into gestures for activities that refresh from the action bar.
 * createTouchListener builds a GestureDetector around a RefreshGestureListener and returns the
 * activity itself as the touch listener, and onTouch passes each event to that detector.
 */
package com.jalviro.stranger.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class BaseActionBarRefreshActivity extends BaseActivity3 implements View.OnTouchListener {
    private GestureDetector gestureDetector;

    @Override
    protected View.OnTouchListener createTouchListener() {
        gestureDetector = new GestureDetector(this, new RefreshGestureListener(this));
        return this;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // gestureDetector is only set in createTouchListener, so this handler relies on that
        // method having run before events arrive.
        return gestureDetector.onTouchEvent(event);
    }

}
