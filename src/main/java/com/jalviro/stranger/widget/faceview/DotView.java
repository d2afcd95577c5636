/*
 * A single page-indicator dot. It inflates its layout into itself and exposes only a setter for
 * the inner dot view's background.
 */
package com.jalviro.stranger.widget.faceview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jalviro.stranger.R;

public class DotView extends FrameLayout {
    private View dot;

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated layout must contain a view with id dot, or the setter below fails on a null
        // dot.
        inflate(context, R.layout.layout_dot_view, this);
        dot = (View) findViewById(R.id.dot);
    }

    public void setDotBackground(int rid) {
        dot.setBackgroundResource(rid);
    }
}
