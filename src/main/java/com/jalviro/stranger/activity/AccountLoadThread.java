/*
 * Background thread that builds the account database helper and stores it on LoginActivity as
 * loginTaskHandler, then reads the user list. Unless it was interrupted meanwhile, it hands the
 * list to AccountListUpdater through postTask.
 */
package com.jalviro.stranger.activity;

import com.jalviro.stranger.database.AccountSqLiteHelper;

import java.util.ArrayList;

class AccountLoadThread extends Thread {

    final LoginActivity activity;

    AccountLoadThread(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loginTaskHandler = new AccountSqLiteHelper(activity.getActivity());
        ArrayList list = activity.loginTaskHandler.getAllUsers();
        if (!isInterrupted()) {
            activity.postTask(new AccountListUpdater(this, list));
        }
    }
}
