/*
 * Centers the crop image view on the handler's thread when its scale is 1, waits for that step,
 * then runs a new CropTask.
 */
package com.jalviro.stranger.activity;

import android.os.Handler;

import java.util.concurrent.CountDownLatch;

class CropAfterLayoutTask implements Runnable {

    final CropImageActivity activity;

    CropAfterLayoutTask(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The latch blocks this thread until the posted step has run, so calling run on the
        // handler's own thread would never return.
        final CountDownLatch latch = new CountDownLatch(1);
        final Handler handler = activity.handler;
        // Wait until the image view has been centered on the UI thread
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (activity.imageView.getScale() == 1F) {
                    activity.imageView.center(true, true);
                }
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        activity.new CropTask().process();
    }

}
