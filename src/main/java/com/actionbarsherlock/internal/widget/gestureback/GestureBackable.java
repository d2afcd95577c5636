/*
 * Implemented by the layouts and their helper, which expose a view and report swipes to a
 * listener.
 */
package com.actionbarsherlock.internal.widget.gestureback;

import android.view.View;

public interface GestureBackable {

    public View getView();

    public void setGestureBackListener(GestureBackListener listener);

}
