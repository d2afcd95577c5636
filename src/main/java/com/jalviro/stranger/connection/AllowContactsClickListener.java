package com.jalviro.stranger.connection;

import android.content.DialogInterface;

class AllowContactsClickListener implements DialogInterface.OnClickListener {
    final ContactsPermissionTask parentTask;

    AllowContactsClickListener(ContactsPermissionTask parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        AppState.getInstance().setContactAgreed(true, this.parentTask.userId);
        this.parentTask.loginThread.startThread();
    }
}
