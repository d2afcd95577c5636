// Stand-in for the ripple view library's RippleFrameLayout: a FrameLayout that shows a touch ripple.
package com.jalviro.rippleview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class RippleFrameLayout extends FrameLayout {
    private final Ripple ripple = new Ripple(this);

    public RippleFrameLayout(Context context) {
        super(context);
    }

    public RippleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ripple.onTouch(event);
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ripple.draw(canvas);
    }
}
