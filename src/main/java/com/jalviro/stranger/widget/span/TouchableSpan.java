package com.jalviro.stranger.widget.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击的彩色文字（无下划线），点击由 SpanLinkMovementMethod 派发
 */
public abstract class TouchableSpan extends ClickableSpan {
    private final int color;

    public TouchableSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public abstract void onClick(View view);
}
