/*
 * Refreshes the crop task's highlights and redraws the image view.
 */
package com.jalviro.stranger.activity;

import com.jalviro.stranger.widget.CropHighlight;

class InvalidateRunnable implements Runnable {

    final CropImageActivity.CropTask task;

    InvalidateRunnable(CropImageActivity.CropTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.updateHighlights();
        task.activity.imageView.invalidate();
        // A single highlight is selected right away
        if (task.activity.imageView.highlights.size() == 1) {
            // With exactly one highlight it becomes the activity's current highlight and gets
            // focus; with zero or several, the current highlight is left unchanged.
            task.activity.highlightView = (CropHighlight) task.activity.imageView.highlights.get(0);
            task.activity.highlightView.setFocused(true);
        }
    }

}
