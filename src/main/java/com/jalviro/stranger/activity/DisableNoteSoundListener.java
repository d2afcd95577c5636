package com.jalviro.stranger.activity;

import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.widget.GuideDialog;

class DisableNoteSoundListener implements GuideDialog.ActionListener {

    final NoteInfoActivity activity;

    DisableNoteSoundListener(NoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        AppState.getInstance().setShowNoteInfoGuide(false);
    }
}
