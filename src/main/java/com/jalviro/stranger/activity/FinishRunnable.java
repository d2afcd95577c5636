/*
 * Ends the crop activity, clears its image view and recycles the given bitmap, so the bitmap
 * cannot be drawn afterwards.
 */
package com.jalviro.stranger.activity;

import android.graphics.Bitmap;

class FinishRunnable implements Runnable {

    final CropImageActivity activity;
    final Bitmap bitmap;

    FinishRunnable(CropImageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.finish();
        activity.imageView.clear();
        bitmap.recycle();
    }

}
