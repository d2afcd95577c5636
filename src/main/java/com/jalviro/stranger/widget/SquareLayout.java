/*
 * RippleFrameLayout that measures itself using its width for both dimensions.
 */
package com.jalviro.stranger.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jalviro.rippleview.RippleFrameLayout;

public class SquareLayout extends RippleFrameLayout {

    public SquareLayout (Context context) {
        super(context);
    }

    public SquareLayout (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout (Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize(0, spec) yields the spec's size for EXACTLY and AT_MOST, and 0 for
        // UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);
        // The width is passed as an EXACTLY spec for both dimensions, so a 320-pixel width is
        // measured as 320 by 320, whatever height was offered.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
