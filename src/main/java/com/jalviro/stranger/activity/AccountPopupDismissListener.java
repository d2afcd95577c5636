/*
 * When the account popup closes, shows moreImage if the updater's account list has entries and
 * hides it otherwise, so the image matches the list the popup was built from.
 */
package com.jalviro.stranger.activity;

import android.view.View;
import android.widget.PopupWindow;

class AccountPopupDismissListener implements PopupWindow.OnDismissListener {

    final AccountListUpdater updater;

    AccountPopupDismissListener(AccountListUpdater updater){
        super();
        this.updater = updater;
    }

    @Override
    public void onDismiss() {
        if (updater.accounts.isEmpty()) {
            updater.loadThread.activity.moreImage.setVisibility(View.INVISIBLE);
        } else {
            updater.loadThread.activity.moreImage.setVisibility(View.VISIBLE);
        }
    }
}
