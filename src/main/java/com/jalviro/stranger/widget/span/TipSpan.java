package com.jalviro.stranger.widget.span;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 提示文字后面依次出现的三个点（"加载中..."），stop() 停止
 */
public class TipSpan implements Runnable {
    private static final String DOTS = "...";
    private static final long STEP = 400;
    private final TextView textView;
    private final CharSequence text;
    private int shown = 0;
    private boolean stopped = false;

    private TipSpan(TextView textView) {
        this.textView = textView;
        this.text = textView.getText();
    }

    @Override
    public void run() {
        if (stopped) {
            return;
        }
        SpannableString s = new SpannableString(text + DOTS);
        s.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), text.length() + shown, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(s);
        shown = (shown + 1) % (DOTS.length() + 1);
        textView.postDelayed(this, STEP);
    }

    public void stop() {
        stopped = true;
        textView.removeCallbacks(this);
    }

    public static class Builder {
        private TextView textView;

        public Builder setTextView(TextView textView) {
            this.textView = textView;
            return this;
        }

        public TipSpan build() {
            TipSpan span = new TipSpan(textView);
            span.run();
            return span;
        }
    }
}
