package com.jalviro.stranger.connection;

import android.content.DialogInterface;

class RetryLoginClickListener implements DialogInterface.OnClickListener {
    final LoginThread loginThread;

    RetryLoginClickListener(LoginThread loginThread) {
        this.loginThread = loginThread;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new LoginThread(this.loginThread.activity, this.loginThread.user).setRememberAccount(this.loginThread.rememberAccount).setTabIndex(this.loginThread.tabIndex).setSyncContacts(this.loginThread.syncContacts).setCallback(this.loginThread.callback).setCancelListener(this.loginThread.cancelListener).start();
    }
}
