/*
 * Frees a bitmap handed over by the image view by recycling it, then asks the runtime to run
 * garbage collection.
 */
package com.jalviro.stranger.activity;

import android.graphics.Bitmap;

import com.jalviro.stranger.widget.ImageViewTouchBase;

class BitmapRecycleListener implements ImageViewTouchBase.BitmapRecycler {

    final CropImageActivity activity;

    BitmapRecycleListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void recycle(Bitmap b) {
        b.recycle();
        System.gc();
    }

}
