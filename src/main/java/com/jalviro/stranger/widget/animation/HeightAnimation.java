/*
 * Animates a view's layout height from the height it had when the animation was built to a target
 * height. On each frame it writes an interpolated value into the view's layout params and requests
 * a new layout.
 */
package com.jalviro.stranger.widget.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation {
    View view;
    int startHeight;
    int heightDelta;
    int targetHeight;
    boolean expanding;

    public HeightAnimation(View view, int targetHeight, boolean expanding) {
        this.view = view;
        this.targetHeight = targetHeight;
        this.expanding = expanding;
        // The start height is read once, here, so the animation runs from the height the view had
        // at construction, not at start.
        startHeight = view.getHeight();
        heightDelta = targetHeight - startHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // At interpolatedTime 0 this gives the start height and at 1 the target. For example,
        // start 100 and target 300 give a delta of 200, so at 0.25 the height is 300 - 200 * 0.75
        // = 150.
        int newHeight = (int) (targetHeight - heightDelta * (1 - interpolatedTime));
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

}
