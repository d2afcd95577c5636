package com.jalviro.stranger.activity;

import android.content.DialogInterface;

import com.jalviro.stranger.connection.AppState;

/**
 * 退出登录对话框的确定：注销并回到登录页
 */
class EnableNotificationListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    EnableNotificationListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppState.getInstance().logout(true, true);
    }
}
