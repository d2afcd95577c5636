package com.jalviro.stranger.activity;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {

    final SendCommentActivity activity;

    FinishActivityListener(SendCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
