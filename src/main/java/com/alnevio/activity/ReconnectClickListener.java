/*
 * Dialog button handler that resets the activity's chat manager and then starts a new connection.
 * It does nothing when the activity has no connect manager.
 */
package com.alnevio.activity;

import android.content.DialogInterface;

class ReconnectClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    ReconnectClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.activity.connectManager != null) {
            this.activity.connectManager.resetChatManager();
            this.activity.connectManager.startConnect();
        }
    }
}
