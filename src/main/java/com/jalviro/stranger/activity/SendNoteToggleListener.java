package com.jalviro.stranger.activity;

import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.widget.GuideDialog;

class SendNoteToggleListener implements GuideDialog.ActionListener {

    final SendNoteActivity activity;

    SendNoteToggleListener(SendNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        AppState.getInstance().setShowSendNoteGuide(false);
    }
}
