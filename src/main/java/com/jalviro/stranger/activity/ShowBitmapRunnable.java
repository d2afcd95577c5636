/*
 * Defers a call to the crop activity's showBitmap with a fixed bitmap until the runnable is run.
 */
package com.jalviro.stranger.activity;

import android.graphics.Bitmap;

class ShowBitmapRunnable implements Runnable {

    final CropImageActivity activity;
    final Bitmap bitmap;

    ShowBitmapRunnable(CropImageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.showBitmap(bitmap);
    }

}
