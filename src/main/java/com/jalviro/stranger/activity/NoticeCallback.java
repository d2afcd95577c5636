/*
 * Action listener for a GuideDialog on MessageNoticeActivity; acting on the guide turns off
 * AppState's message-guide flag.
 */
package com.jalviro.stranger.activity;

import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.widget.GuideDialog;

class NoticeCallback implements GuideDialog.ActionListener {

    final MessageNoticeActivity activity;

    NoticeCallback(MessageNoticeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAction() {
        AppState.getInstance().setShowMessageGuide(false);
    }
}
