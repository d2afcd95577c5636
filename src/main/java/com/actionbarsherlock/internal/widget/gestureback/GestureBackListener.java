package com.actionbarsherlock.internal.widget.gestureback;

/**
 * 手势返回监听器
 */
public interface GestureBackListener {

    /**
     * 向右滑动
     */
    public void onSwipeRight();

    /**
     * 向左滑动
     */
    public void onSwipeLeft();
}
