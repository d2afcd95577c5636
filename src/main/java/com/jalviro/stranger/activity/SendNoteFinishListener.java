package com.jalviro.stranger.activity;

import android.content.DialogInterface;

class SendNoteFinishListener implements DialogInterface.OnClickListener {

    final SendNoteActivity activity;

    SendNoteFinishListener(SendNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
