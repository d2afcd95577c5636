/*
 * Waits for the first layout in which the header image has a width, then reveals the share button
 * and sets the image height and parallax limits from that width.
 */
package com.jalviro.stranger.activity;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.jalviro.stranger.R;

class ParallaxLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ContactInfoActivity activity;

    ParallaxLayoutListener(ContactInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int width = activity.parallaxImage.getWidth();
        if (width > 0) {
            // Removing itself first means the setup runs only once; until the width is positive,
            // each layout pass is ignored.
            activity.parallaxImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            activity.shareButton = (ImageView) activity.headerView.findViewById(R.id.img_share);
            activity.shareButton.setOnClickListener(activity);
            activity.shareButton.setVisibility(View.VISIBLE);
            int height = activity.parallaxImage.getHeight();
            // Height is scaled by view width over the drawable's intrinsic width; e.g. width 720,
            // intrinsic 360, height 200 gives a minimum of 400, a maximum of 720 and a scroll flag
            // of 480.
            double scale = (double) width / activity.parallaxImage.getDrawable().getIntrinsicWidth();
            activity.minParallaxHeight = (int) (scale * height);
            activity.parallaxImage.getLayoutParams().height = activity.minParallaxHeight;
            activity.parallaxImage.requestLayout();
            activity.maxParallaxHeight = (int) (activity.minParallaxHeight * 1.8);
            activity.scrollFlag = (int) (activity.minParallaxHeight * 1.2);
        }
    }

}
