package com.jalviro.stranger.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 等待对话框：转圈加一行文字
 */
public class LoadingDialog extends Dialog {
    private final TextView messageText;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageText = new TextView(context);
        messageText.setPadding(padding, 0, 0, 0);
        layout.addView(messageText);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    public void setLoadingCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
        setCanceledOnTouchOutside(dismissible);
    }

    public void setLoadingMessage(CharSequence message) {
        messageText.setText(message);
    }

    public void setLoadingText(CharSequence text) {
        setLoadingMessage(text);
    }

    public void showLoading() {
        if (!isShowing()) {
            show();
        }
    }
}
