package com.jalviro.stranger.activity;

import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.widget.GuideDialog;

class DisableNoteVibrateListener implements GuideDialog.ActionListener {

    final NoteInfoActivity activity;

    DisableNoteVibrateListener(NoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        AppState.getInstance().setShowNoteInfoGuideContactOrMessage(false);
    }
}
