package com.jalviro.stranger.activity;

import android.content.DialogInterface;

class SendNoteDismissListener implements DialogInterface.OnClickListener {

    final SendNoteActivity activity;

    SendNoteDismissListener(SendNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
