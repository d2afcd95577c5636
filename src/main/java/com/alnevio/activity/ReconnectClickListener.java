package com.alnevio.activity;

import android.content.DialogInterface;

class ReconnectClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    ReconnectClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.activity.chatManager != null) {
            this.activity.chatManager.resetChatManager();
            this.activity.chatManager.startConnect();
        }
    }
}
