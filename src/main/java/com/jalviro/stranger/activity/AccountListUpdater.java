/*
 * Runs on the UI thread after AccountLoadThread has read the stored accounts. With at least one
 * account it builds the account popup and prefills the phone field with the first account; with
 * none it hides moreImage. The dismiss listener it attaches reads this updater's list again to set
 * moreImage's visibility.
 */
package com.jalviro.stranger.activity;

import android.view.View;

import com.jalviro.stranger.model.Account;
import com.jalviro.stranger.widget.AccountPopupWindow;

import java.util.ArrayList;

class AccountListUpdater implements Runnable {

    final ArrayList accounts;
    final AccountLoadThread loadThread;

    AccountListUpdater(AccountLoadThread loadThread, ArrayList list){
        this.loadThread = loadThread;
        this.accounts = list;
    }

    @Override
    public void run() {
        // The popup and the prefill need at least one entry, and get(0) below depends on this
        // check.
        if (!accounts.isEmpty()) {
            loadThread.activity.loginDialogMenu = new AccountPopupWindow(loadThread.activity, loadThread.activity.loginTaskHandler, loadThread.activity.phoneInput, loadThread.activity.divider.getWidth(), accounts);
            loadThread.activity.loginDialogMenu.setOnDismissListener(new AccountPopupDismissListener(this));

            String accountName = (String) ((Account) accounts.get(0)).getAccountName();
            loadThread.activity.phoneInput.setText(accountName);
            loadThread.activity.phoneInput.setSelection(accountName.length());
            loadThread.activity.moreImage.setVisibility(View.VISIBLE);
        } else {
            loadThread.activity.moreImage.setVisibility(View.INVISIBLE);
        }
    }
}
