package com.jalviro.stranger.widget.span;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.view.View;

/**
 * 不是 ClickableSpan 的可点击文字，SpanLinkMovementMethod 在没有 ClickableSpan 时派发
 */
public abstract class ClickableTextSpan extends CharacterStyle {

    public abstract void onClick(View view);

    @Override
    public void updateDrawState(TextPaint tp) {
    }
}
