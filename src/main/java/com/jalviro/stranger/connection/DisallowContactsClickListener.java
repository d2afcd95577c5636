package com.jalviro.stranger.connection;

import android.content.DialogInterface;

import com.jalviro.stranger.network.AppExitHelper;

/**
 * 通讯录授权监听器.<BR>
 */
class DisallowContactsClickListener implements DialogInterface.OnClickListener {
    final ContactsPermissionTask parentTask;

    DisallowContactsClickListener(ContactsPermissionTask parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        AppExitHelper.exitApp(this.parentTask.loginThread.activity.getActivity(), true);
    }
}
