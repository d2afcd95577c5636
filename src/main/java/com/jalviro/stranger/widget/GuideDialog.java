package com.jalviro.stranger.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

/**
 * 新手引导：全屏显示引导图，点一下换下一张，最后一张点过后关闭并回调
 */
public class GuideDialog extends Dialog implements View.OnClickListener {
    private final ImageView imageView;
    private int[] images;
    private int index;
    private ActionListener listener;

    public interface ActionListener {
        void onAction();
    }

    public GuideDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setOnClickListener(this);
        setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        getWindow().setBackgroundDrawable(new ColorDrawable(0x99000000));
        setCancelable(false);
    }

    public void show(int image, ActionListener listener) {
        show(new int[]{image}, listener);
    }

    public void show(int[] images, ActionListener listener) {
        this.images = images;
        this.listener = listener;
        index = 0;
        imageView.setImageResource(images[0]);
        show();
    }

    public void showGuide(int image, ActionListener listener) {
        show(image, listener);
    }

    @Override
    public void onClick(View v) {
        index++;
        if (index < images.length) {
            imageView.setImageResource(images[index]);
            return;
        }
        dismiss();
        if (listener != null) {
            listener.onAction();
        }
    }
}
