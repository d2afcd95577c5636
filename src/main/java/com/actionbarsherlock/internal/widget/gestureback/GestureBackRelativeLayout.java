/*
 * RelativeLayout that sends both intercepted and direct touch events to a GestureBackHelper
 * created by each constructor with this view. The enable switch and the listener are stored in
 * that helper.
 */
package com.actionbarsherlock.internal.widget.gestureback;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class GestureBackRelativeLayout extends RelativeLayout implements GestureBackable {
    private GestureBackHelper gestureHelper;

    public GestureBackRelativeLayout(Context context) {
        super(context);
        initHelper(context);
    }

    public GestureBackRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public GestureBackRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper(context);
    }

    private void initHelper(Context context) {
        gestureHelper = new GestureBackHelper(context, this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A true result steals the remaining events from the children; the helper returns false
        // when disabled or when its detector throws.
        return gestureHelper.interceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While enabled this returns true whether or not a fling was recognised, so the layout
        // keeps getting the gesture's later events.
        return gestureHelper.handleTouchEvent(event);
    }

    public void setGestureBackEnable(boolean enable) {
        gestureHelper.setEnabled(enable);
    }

    @Override
    public void setGestureBackListener(GestureBackListener listener) {
        gestureHelper.setGestureBackListener(listener);
    }

}
