// Stand-in for the ripple view library's touch ripple: a circle that grows from the touch point and fades.
package com.jalviro.rippleview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

class Ripple {
    private static final long DURATION = 350;
    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x, y;
    private long start = -1;

    Ripple(View view) {
        this.view = view;
        view.setWillNotDraw(false);
        view.setClickable(true);
        paint.setColor(0x33000000);
    }

    void onTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            x = event.getX();
            y = event.getY();
            start = SystemClock.uptimeMillis();
            view.invalidate();
        }
    }

    void draw(Canvas canvas) {
        if (start < 0) {
            return;
        }
        float t = (SystemClock.uptimeMillis() - start) / (float) DURATION;
        if (t >= 1f) {
            start = -1;
            return;
        }
        float radius = Math.max(view.getWidth(), view.getHeight()) * t;
        paint.setAlpha((int) (0x33 * (1f - t)));
        canvas.drawCircle(x, y, radius, paint);
        view.postInvalidateOnAnimation();
    }
}
