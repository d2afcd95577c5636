/*
 * Feeds MotionEvents to a GestureDetector that uses this object as its listener, and turns mostly
 * horizontal flings into onSwipeLeft or onSwipeRight calls on the listener. The owning layout
 * passes events in through interceptTouchEvent and handleTouchEvent, and the enabled flag gates
 * both. Of the listener callbacks, only onFling does any work.
 */
package com.actionbarsherlock.internal.widget.gestureback;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手势判断工具，最小长度触发100，最小速度触发100
 */
public class GestureBackHelper implements GestureDetector.OnGestureListener, GestureBackable {

    private GestureDetector detector;
    private GestureBackListener listener;
    private boolean enabled = true;
    private View view;

    public GestureBackHelper(Context context, View view) {
        this.view = view;
        detector = new GestureDetector(context, this);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Any exception from the detector is caught and ignored, leaving the result false.
     */
    public boolean interceptTouchEvent(MotionEvent ev) {
        boolean consume = false;
        if (enabled) {
            try {
                consume = detector.onTouchEvent(ev);
            } catch (Exception ex) {

            }
        }
        return consume;
    }

    /**
     * Returns true whenever enabled, whatever the detector reports.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        boolean consume = false;
        if (enabled) {
            consume = true;
            detector.onTouchEvent(event);
        }
        return consume;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * Both thresholds compare against pixel offsets and pixels-per-second velocities.
     */
    private static final int FLING_MIN_DISTANCE = 100, FLING_MIN_VELOCITY = 100;

    /**
     * Example: a fling from (400,300) to (250,340) moves 40 vertically, which is within 100, and
     * 150 to the left, which exceeds 100. If the horizontal velocity also exceeds 100, onSwipeLeft
     * fires. The result is true for any fling within the vertical limit, even when no swipe fires,
     * and false when an event or the listener is null or the vertical move exceeds 100.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean consume = false;

        if (e1 == null || e2 == null || listener == null) {

        } else if (Math.abs(e1.getY() - e2.getY()) > FLING_MIN_DISTANCE) {
            //垂直方向的移动不消耗后续事件
        } else {
            if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                listener.onSwipeLeft();
            } else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                listener.onSwipeRight();
            }
            consume = true;
        }
        return consume;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void setGestureBackListener(GestureBackListener listener) {
        this.listener = listener;
    }

}
